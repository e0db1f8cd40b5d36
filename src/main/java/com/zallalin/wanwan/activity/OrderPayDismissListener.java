/*
 * Click listener that only closes the activity's backDialog through OrderPayActivity.dismissDialog
 * and leaves the page open.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayDismissListener implements android.view.View.OnClickListener {
	final OrderPayActivity activity;

	OrderPayDismissListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onClick(View view) {
		OrderPayActivity.dismissDialog(activity.backDialog);
	}
}
