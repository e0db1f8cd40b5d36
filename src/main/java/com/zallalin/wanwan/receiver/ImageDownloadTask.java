/*
 * Runs on a worker thread to fetch a chat sender's picture from a URL and hand it, with the
 * notification's id, title and text, to the receiver's handler as message 0, where NotifyHandler
 * shows the notification. Any download or decode failure is swallowed and leaves the bitmap null,
 * so the notification still posts, with the launcher icon.
 */
package com.zallalin.wanwan.receiver;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

final class ImageDownloadTask implements Runnable {
    final MessageReceiver owner;
    private final int notifyId;
    private final String title;
    private final String content;
    private final String url;
    private final Context context;

    ImageDownloadTask(final MessageReceiver owner, final String url, final Context context,
            final int notifyId, final String title, final String content) {
        this.owner = owner;
        this.url = url;
        this.context = context;
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void run() {
        Bitmap largeBitmap = null;
        try {
            URL mUrl = new URL(url);
            URLConnection conn = mUrl.openConnection();
            // The cast makes a non-HTTP URL throw here, which the catch turns into a null bitmap.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // the content length is unknown (-1) for chunked responses
            BufferedInputStream bufferInput = new BufferedInputStream(inputStream, length > 0 ? Math.min(length, 8192) : 8192);
            largeBitmap = BitmapFactory.decodeStream(bufferInput);
            bufferInput.close();
            inputStream.close();
        } catch (Exception e) {
        }
        // NotifyHandler reads these values back by the same keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("context", context);
        map.put("largeBitmap", largeBitmap);
        map.put("notifyId", notifyId);
        map.put("title", title);
        map.put("content", content);
        Message msg = owner.handler.obtainMessage(0, map);
        owner.handler.sendMessage(msg);
    }
}
