/*
 * Takes message 0 from ImageDownloadTask, unpacks the map it built and calls the receiver's
 * showNotification with those values; other what codes are ignored.
 */
package com.zallalin.wanwan.receiver;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class NotifyHandler extends Handler {
    final MessageReceiver owner;

    NotifyHandler(final MessageReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Map<String, Object> data = (Map<String, Object>) msg.obj;
            Context context = (Context) data.get("context");
            Bitmap largeBitmap = (Bitmap) data.get("largeBitmap");
            // Unboxing relies on the map holding an Integer under this key, which
            // ImageDownloadTask always puts.
            int notifyId = (Integer) data.get("notifyId");
            String title = (String) data.get("title");
            String content = (String) data.get("content");
            owner.showNotification(context, notifyId, title, content, largeBitmap);
        }
    }
}
