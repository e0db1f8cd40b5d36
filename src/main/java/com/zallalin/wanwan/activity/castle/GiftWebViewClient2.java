/*
 * Makes each link the use-gift page follows load in the same WebView.
 */
package com.zallalin.wanwan.activity.castle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the gift page's links inside its WebView.
 */
final class GiftWebViewClient2 extends WebViewClient {
	final UseGiftDetailActivity activity;

	GiftWebViewClient2(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading marks the URL as handled here.
		view.loadUrl(url);
		return true;
	}
}
