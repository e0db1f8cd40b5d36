/*
 * Click listener that cancels limitDialog, when there is one, and then hands off to
 * OrderPayActivity.onPayCancelled.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayCancelClickListener implements android.view.View.OnClickListener {
	final OrderPayActivity activity;

	OrderPayCancelClickListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onClick(View view) {
		// limitDialog may be unset, hence the null check.
		if (activity.limitDialog != null)
			activity.limitDialog.cancel();
		OrderPayActivity.onPayCancelled(activity);
	}
}
