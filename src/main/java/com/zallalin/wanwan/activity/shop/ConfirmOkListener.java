/*
 * Click handler that dismisses the free-confirm dialog, sets the activity's orderFlag to "1" and
 * then submits the order.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

final class ConfirmOkListener implements View.OnClickListener {

	final ShopOrderConfirmActivity activity;

	ConfirmOkListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.freeConfirmDialog.dismiss();
		activity.orderFlag = "1";
		activity.submitOrder();
	}
}
