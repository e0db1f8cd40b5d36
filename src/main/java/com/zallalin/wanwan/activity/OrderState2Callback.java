/*
 * Refresh callback that calls cancelOrder on the given OrderState2Activity whenever a refresh
 * completes.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.RefreshCallback;

final class OrderState2Callback implements RefreshCallback {
	public OrderState2Callback(OrderState2Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onComplete() {
		activity.cancelOrder();
	}
	final OrderState2Activity activity;
}
