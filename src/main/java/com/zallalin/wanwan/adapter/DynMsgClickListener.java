/*
 * Click handler for a DynMsgAdapter row: it dismisses the adapter's popup first, then copies the
 * text captured at construction to the clipboard.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;

import com.zallalin.wanwan.util.CommonUtil;

final class DynMsgClickListener implements View.OnClickListener {
	final DynMsgAdapter adapter;

	private final String content;

	DynMsgClickListener(DynMsgAdapter adapter, String content) {
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.dismissPopup();
		CommonUtil.copyToClipboard(this.adapter.context, content);
	}
}
