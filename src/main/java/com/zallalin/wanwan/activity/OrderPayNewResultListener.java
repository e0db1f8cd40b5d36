/*
 * Payment callback that forwards an error as message 3 and any result, whatever its boolean, as
 * message 2 to the activity's handler.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayResultListener;

final class OrderPayNewResultListener implements PayResultListener {
	final OrderPayNewActivity activity;

	OrderPayNewResultListener(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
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
