/*
 * Uploads the cover image and then the video for AddDynActivity on the calling thread. The image
 * 8video.JPEG under formatsDir goes first, and its img_url is stored. Next, 8video.mp4 under
 * photoDir is sized in KB and uploaded with the user id and a sign, the uppercase MD5 of id plus
 * session key; its web_url is stored. Success sends message 0 to the activity's handler, and an
 * exception at any step sends -1.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.MD5;
import com.zallalin.wanwan.util.UserUtil;

import java.io.File;

import org.json.JSONObject;

final class VideoUploadTask implements Runnable {
    final AddDynActivity addDynActivity;

    VideoUploadTask(AddDynActivity activity) {
        addDynActivity = activity;
    }

    @Override
    public final void run() {
        try {
            StringBuffer imageIconBuffer = new StringBuffer(String.valueOf(Constant.formatsDir)).append(File.separator);
            imageIconBuffer.append("8video.JPEG");
            File imageFile = new File(imageIconBuffer.toString());
            String returnImageMsg = CommonUtil.uploadFile(imageFile, Constant.getImageUrlsUrl, "filename");
            JSONObject returnImageJson = new JSONObject(returnImageMsg);
            // If the image step throws, the video is never uploaded and imageUrl keeps its earlier
            // value.
            addDynActivity.imageUrl = returnImageJson.getString("img_url");
            // upload video
            StringBuffer videoBuffer = new StringBuffer(String.valueOf(Constant.photoDir)).append(File.separator);
            videoBuffer.append("8video.mp4");
            File videoFile = new File(videoBuffer.toString());
            // Integer division truncates, so a 1500-byte file gives 1 KB.
            addDynActivity.videoSize = videoFile.length() / 1024L;
            String uid = UserUtil.currentUser.getId();
            String sessionKey = UserUtil.currentUser.getSessionKey();
            String signStr = uid + sessionKey;
            String sign = MD5.md5(signStr);
            sign = sign.toUpperCase();
            StringBuffer uploadBuffer = new StringBuffer(String.valueOf(Constant.getFilesUrl));
            uploadBuffer.append("?videoFileName=8video.mp4&type=1");
            uploadBuffer.append("&auserid=").append(uid);
            uploadBuffer.append("&appsign=").append(sign);
            String uploadMsg = CommonUtil.uploadFile(videoFile, uploadBuffer.toString(), "video");
            JSONObject returnJson = new JSONObject(uploadMsg);
            addDynActivity.videoUrl = returnJson.getString("web_url");
            // Both imageUrl and videoUrl are written before this message is sent.
            addDynActivity.handler.sendMessage(addDynActivity.handler.obtainMessage(0));
        } catch (Exception e) {
            addDynActivity.handler.sendMessage(addDynActivity.handler.obtainMessage(-1));
        }
    }
}
