/*
 * Uploads each named image from the formats directory on a worker thread, registers every returned
 * URL and size through PhotoUtil.updateGraph, and reports 0 for success or 1 for failure to the
 * owner's handler.
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.common.Constant;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

final class PhotoLoadRunnable implements Runnable {
    final GraphUpdateUtil owner;

    private final List paths;

    PhotoLoadRunnable(GraphUpdateUtil instance, List paths) {
        this.owner = instance;
        this.paths = paths;
    }

    @Override
    public final void run() {
        try {
            for (int i = 0; i < paths.size(); i++) {
                String path = (String)paths.get(i);
                // Each entry is a bare name: "a" becomes the file a.JPEG inside FORMATS_DIRECTORY.
                File file = new File(Constant.FORMATS_DIRECTORY, path + ".JPEG");
                String body = CommonUtil.uploadFile(file, Constant.UPLOAD_IMG_URL, "filename");
                // An empty upload body skips that entry without failing the batch, so a list whose
                // uploads all return empty still reports success.
                if (!"".equals(body)) {
                    JSONObject graphObj = new JSONObject(body);
                    String graphUrl = graphObj.getString("img_url");
                    String width = graphObj.getString("width");
                    String height = graphObj.getString("height");
                    // A refused update stops the batch and reports the failure.
                    if (PhotoUtil.updateGraph(graphUrl, width, height).getCode() != 1000) {
                        owner.handler.sendEmptyMessage(1);
                        return;
                    }
                }
            }
            owner.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            // Any exception, such as a missing img_url, width or height field, ends the batch with
            // the failure message.
            owner.handler.sendEmptyMessage(1);
        }
    }
}
