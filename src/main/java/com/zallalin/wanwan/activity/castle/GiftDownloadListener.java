/*
 * Any download the gift page's WebView starts is sent out as an ACTION_VIEW intent for its URL.
 * Another app then handles it, and the user agent, disposition, MIME type and length are ignored.
 */
package com.zallalin.wanwan.activity.castle;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download from the gift page to the browser.
 */
final class GiftDownloadListener implements DownloadListener {
	final CastleGiftDetailActivity activity;

	GiftDownloadListener(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
