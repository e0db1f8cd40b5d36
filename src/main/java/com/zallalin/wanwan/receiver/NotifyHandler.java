package com.zallalin.wanwan.receiver;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * Handles what == 0 only. The map keys must match those ImageDownloadTask puts.
 */
final class NotifyHandler extends Handler {
    final MessageReceiver owner;

    NotifyHandler(final MessageReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 0) {
            Map<String, Object> obj = (Map<String, Object>) msg.obj;
            Context context = (Context) obj.get("context");
            Bitmap largeBitmap = (Bitmap) obj.get("largeBitmap");
            int notifyId = (Integer) obj.get("notifyId");
            String title = (String) obj.get("title");
            String content = (String) obj.get("content");
            // largeBitmap may be null; showNotification then uses the launcher icon.
            owner.showNotification(context, notifyId, title, content, largeBitmap);
        }
    }
}
