/*
 * Payment callback for OrderPayActivity that turns an error into handler message 3 and any result,
 * whatever its boolean, into message 2.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayResultListener;

final class OrderPayResultListener implements PayResultListener {
	final OrderPayActivity activity;

	OrderPayResultListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onPayError(String orderNo, String message) {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onPayResult(String orderNo, boolean result) {
		activity.handler.sendEmptyMessage(2);
	}
}
