/*
 * Web view client that loads every link navigation in the same web view.
 */
package com.zallalin.wanwan.activity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the page's links inside the web view. */
final class WebViewClientHandler extends WebViewClient {
    final BaseWebviewActivity activity;

    WebViewClientHandler(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the web view the navigation has been handled here, so
        // no other app is opened.
        view.loadUrl(url);
        return true;
    }
}
