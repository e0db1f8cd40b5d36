/*
 * Runnable posted by OrderStateHandler that hides the activity's popupDialog when it is showing
 * and ends the refresh layout's refresh.
 */
package com.zallalin.wanwan.activity;

final class OrderStateDismissRunnable implements Runnable {
	public OrderStateDismissRunnable(OrderStateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.activity.popupDialog != null
				&& handler.activity.popupDialog.isShowing()) {
			handler.activity.popupDialog.dismiss();
		}
		handler.activity.refreshLayout.onRefreshComplete("");
	}

	final OrderStateHandler handler;
}
