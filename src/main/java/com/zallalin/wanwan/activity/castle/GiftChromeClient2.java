package com.zallalin.wanwan.activity.castle;

import android.webkit.WebChromeClient;

/**
 * The gift page's chrome client, so its scripts may open dialogs.
 */
final class GiftChromeClient2 extends WebChromeClient {
	final UseGiftDetailActivity activity;

	GiftChromeClient2(UseGiftDetailActivity activity) {
		this.activity = activity;
	}
}
