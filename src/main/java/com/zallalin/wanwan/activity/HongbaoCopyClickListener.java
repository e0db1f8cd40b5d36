/*
 * Closes the detail screen's popup first, then copies the URL given at construction to the
 * clipboard, using the activity as context.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 红包详情界面复制网址
 * 
 */
final class HongbaoCopyClickListener implements View.OnClickListener {
	final HongbaoDeailActivity activity;
	private final String url;

	HongbaoCopyClickListener(HongbaoDeailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View v) {
		activity.dismissPopup();
		CommonUtil.copyToClipboard(this.activity, this.url);
	}
}
