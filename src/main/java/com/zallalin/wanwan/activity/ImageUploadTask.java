/*
 * Uploads every image in Bimp.selectedItems for AddDynActivity, one by one. Each image is decoded
 * at reduced size, saved under its base name, uploaded from the image save directory as a .JPEG
 * file, and the returned img_url is appended to uploadedUrls. The handler then gets message 0 if
 * uploadedCount is positive, or -1 otherwise.
 */
package com.zallalin.wanwan.activity;

import android.graphics.Bitmap;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.pic.Bimp;
import com.zallalin.wanwan.util.CommonUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 图片上传线程
 */
final class ImageUploadTask implements Runnable {
    final AddDynActivity activity;

    ImageUploadTask(AddDynActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = 0;
        try {
            String imgurl = Constant.UPLOAD_IMAGE_URL;
            while (i < Bimp.selectedItems.size()) {
                String imgPath = Bimp.selectedItems.get(i).imagePath;
                Bitmap bitmap = Bimp.loadSampledBitmap(imgPath);
                // The name is the part between the last slash and the last dot, e.g.
                // "/sdcard/DCIM/a.b.jpg" gives "a.b"; a path without a dot makes substring throw.
                String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1,
                        imgPath.lastIndexOf("."));
                CommonUtil.saveBitmap(bitmap, fileName);
                String result = CommonUtil.uploadFile(new File(new StringBuilder(String.valueOf(Constant.IMAGE_SAVE_DIR)).append(File.separator).append(fileName)
                        .append(".JPEG").toString()), imgurl, "filename");
                JSONObject object = new JSONObject(result);
                String url = object.getString("img_url");
                AddDynActivity addDynActivity = this.activity;
                // Each URL is followed by a comma, so two uploads returning u1 and u2 add
                // "u1,u2,".
                addDynActivity.uploadedUrls = new StringBuilder(String.valueOf(addDynActivity.uploadedUrls))
                        .append(url).append(",").toString();
                addDynActivity = this.activity;
                addDynActivity.uploadedCount = addDynActivity.uploadedCount + 1;
                i++;
            }
            // uploadedCount is not reset in this method, so a count left by an earlier run also
            // counts here.
            if (this.activity.uploadedCount > 0) {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0));
            } else {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(-1));
            }
        } catch (Exception e) {
            // Any exception stops the loop and reports -1, even when earlier images were already
            // uploaded and added to uploadedUrls.
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(-1));
        }
    }
}
