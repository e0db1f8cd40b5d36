package com.zallalin.wanwan.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title in the title bar and lets a page's file input pick an image (the result
 * comes back to BaseWebviewActivity as request 100).
 */
final class WebChromeHandler extends WebChromeClient {
    final BaseWebviewActivity activity;

    WebChromeHandler(BaseWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(activity.titleText, title);
    }

    public final void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        activity.uploadCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 100);
    }
}
