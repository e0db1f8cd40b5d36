package com.zallalin.wanwan.activity.shop;

import android.view.View;

/**
 * Confirms the large-amount warning: closes it and submits the order.
 */
final class HighAmountClickListener implements View.OnClickListener {

	final ShopOrderConfirmActivity activity;

	HighAmountClickListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.highAmountDialog.dismiss();
		activity.submitOrder();
	}
}
