/*
 * Uploads a cached JPEG from the formats directory and passes the server's reply to the chat
 * screen. On success it stores the image URL, width and height on the activity and sends message
 * 11. An empty reply or any exception sends -11.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.io.File;

import org.json.JSONObject;

final class ImageCacheLoader implements Runnable {
    final MsgMoreActivity activity;
    private final String fileName;
    ImageCacheLoader(MsgMoreActivity msgMoreActivity, String name) {
        super();
        activity = msgMoreActivity;
            fileName = name;
    }

    public final void run() {
        try {
            // The name comes without an extension and ".JPEG" is added, so "abc" reads abc.JPEG.
            File file = new File(Constant.formatsDir, fileName + ".JPEG");
            String url = CommonUtil.uploadFile(file, Constant.getImageUrlsUrl, "filename");

            if(!"".equals(url)) {
                JSONObject jo = new JSONObject(url);
                activity.uploadUrl = jo.getString("img_url");
                // Width and height are stored in uploadResult and uploadMsg, in that order.
                activity.uploadResult = jo.getString("width");
                activity.uploadMsg = jo.getString("height");

                activity.handler.sendEmptyMessage(11);
                return;
            }
        }catch(Exception e) {

        }
        activity.handler.sendEmptyMessage(-11);
    }
}
