/*
 * When the web view starts a download, hands its URL to whichever activity handles ACTION_VIEW for
 * it, instead of downloading inside the app.
 */
package com.zallalin.wanwan.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download link of the page opens in the browser. */
final class WebDownloadListener implements DownloadListener {
    final BaseWebviewActivity activity;

    WebDownloadListener(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // startActivity throws ActivityNotFoundException if no installed activity can view the
        // URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
