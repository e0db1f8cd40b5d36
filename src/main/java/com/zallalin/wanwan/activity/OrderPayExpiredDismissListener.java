/*
 * Click listener for the expired-order tip dialog that finishes the page, reached through
 * OrderPayHandler's activity field.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayExpiredDismissListener implements android.view.View.OnClickListener {
	final OrderPayHandler handler;

	OrderPayExpiredDismissListener(OrderPayHandler orderPayHandler) {
		handler = orderPayHandler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.finish();
	}
}
