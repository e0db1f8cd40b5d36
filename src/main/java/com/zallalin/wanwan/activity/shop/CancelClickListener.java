/*
 * Click handler that cancels the high-amount dialog if one was created, then submits the order
 * through the activity whether or not the dialog existed.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ShopOrderConfirmActivity activity;

	CancelClickListener(ShopOrderConfirmActivity processActivity) {
		activity = processActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.highAmountDialog != null) {
			activity.highAmountDialog.cancel();
		}
		activity.submitOrder();
	}
}
