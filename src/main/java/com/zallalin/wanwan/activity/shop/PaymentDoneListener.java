/*
 * Payment-finished callback that posts an OpenPaidOrderStateRunnable to the activity's UI handler,
 * which opens the order state screen with state "2".
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.util.PayFinishCallback;

final class PaymentDoneListener implements PayFinishCallback {
	final ShopOrderConfirmActivity activity;

	PaymentDoneListener(ShopOrderConfirmActivity processActivity) {
		activity = processActivity;
	}

	@Override
	public final void onFinish() {
		activity.uiHandler.post(new OpenPaidOrderStateRunnable(this));
	}
}
