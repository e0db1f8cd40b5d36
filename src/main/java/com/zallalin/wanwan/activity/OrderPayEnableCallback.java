/*
 * Pay-cancel callback that makes the pay button clickable again, so another payment can be started
 * after a cancel.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayCancelCallback;

final class OrderPayEnableCallback implements PayCancelCallback {
	final OrderPayActivity activity;

	OrderPayEnableCallback(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void onCancel() {
		activity.payButton.setClickable(true);
	}
}
