/*
 * WebView client for DarenIntroduceActivity that keeps every link navigation inside the WebView.
 */
package com.zallalin.wanwan.activity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DarenWebViewClient extends WebViewClient
{
  final DarenIntroduceActivity activity;

  DarenWebViewClient(final DarenIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, String url) {
    // Returning false lets the WebView load the URL itself instead of passing it to another app.
    return false;
  }
}
