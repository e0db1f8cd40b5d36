/*
 * Runnable posted by the handler that hides the activity's popup when it is showing and tells the
 * refresh layout that refreshing has finished.
 */
package com.zallalin.wanwan.activity;

final class OrderState2DismissRunnable implements Runnable{
	public OrderState2DismissRunnable(OrderState2Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.activity.popup != null && handler.activity.popup.isShowing()) {
			handler.activity.popup.dismiss();
		}
		handler.activity.refreshLayout.onRefreshComplete("");
	}
	
	final OrderState2Handler handler;
}
