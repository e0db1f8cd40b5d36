/*
 * Cancel button of the unfinished-order dialog: it closes pendingDialog and then finishes the
 * activity, reached through the handler.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayNewExitListener implements android.view.View.OnClickListener {
	final OrderPayNewHandler handler;

	OrderPayNewExitListener(OrderPayNewHandler orderPayNewHandler) {
		handler = orderPayNewHandler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.pendingDialog.dismiss();
		handler.activity.finish();
	}
}
