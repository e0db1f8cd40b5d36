package com.zallalin.wanwan.activity.castle;

import android.webkit.WebChromeClient;

/**
 * The gift page's chrome client, so its scripts may open dialogs.
 */
final class GiftChromeClient extends WebChromeClient {
	final CastleGiftDetailActivity activity;

	GiftChromeClient(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}
}
