/*
 * Continue button of the unfinished-order dialog: it closes pendingDialog, retries payment through
 * OrderPayNewActivity.retryPay and makes the coupon row unclickable.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayNewContinueListener implements android.view.View.OnClickListener {
	final OrderPayNewHandler handler;

	OrderPayNewContinueListener(OrderPayNewHandler orderPayNewHandler) {
		handler = orderPayNewHandler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.pendingDialog.dismiss();
		OrderPayNewActivity.retryPay(handler.activity);
		handler.activity.couponLayout.setClickable(false);
	}
}
