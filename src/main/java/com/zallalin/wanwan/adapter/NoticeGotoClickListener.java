/*
 * Click handler tied to one notice: a tap starts ShareWebviewActivity through the adapter's
 * context and passes the notice's link under the extra key extra_url.
 */
package com.zallalin.wanwan.adapter;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.webview.ShareWebviewActivity;
import com.zallalin.wanwan.bean.Notice;

/**
 * Opens the notice's link in the web page screen.
 */
final class NoticeGotoClickListener implements View.OnClickListener {
	final NoticeAdapter adapter;
	/**
	 * Fixed at construction, so a row that shows another notice needs a new listener.
	 */
	private final Notice notice;

	NoticeGotoClickListener(NoticeAdapter adapter, Notice notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, ShareWebviewActivity.class);
		intent.putExtra("extra_url", notice.getLink());
		adapter.context.startActivity(intent);
	}
}
