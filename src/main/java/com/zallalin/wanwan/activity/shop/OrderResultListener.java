/*
 * Payment result callback that posts its UI work to the activity's handler: an error shows a
 * message dialog built from the order id, and any result opens the order state screen.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.util.PayResultListener;

final class OrderResultListener implements PayResultListener {

	final ShopOrderConfirmActivity activity;

	OrderResultListener(ShopOrderConfirmActivity processActivity) {
		activity = processActivity;
	}

	@Override
	public final void onPayError(String errorMsg, String orderId) {
		activity.uiHandler.post(new ShowPayDialogRunnable(this, orderId));
	}

	@Override
	public final void onPayResult(String orderId, boolean result) {
		// Neither orderId nor result is read; both outcomes open state "1".
		activity.uiHandler.post(new OpenOrderStateRunnable(this));
	}
}
