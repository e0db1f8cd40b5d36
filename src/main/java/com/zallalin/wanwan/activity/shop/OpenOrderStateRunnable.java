/*
 * Runs on the UI handler after a payment result. It opens the order state screen for the
 * activity's pendingText with state "1" and the return-home extra set to true, and expects a
 * result under request code 1000.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;

import com.zallalin.wanwan.activity.OrderStateActivity;

final class OpenOrderStateRunnable implements Runnable {

	final OrderResultListener listener;

	OpenOrderStateRunnable(OrderResultListener orderResultListener) {
		listener = orderResultListener;
	}

	@Override
	public final void run() {
		Intent intent = new Intent();
		intent.setClass(listener.activity, OrderStateActivity.class);
		intent.putExtra("extra_order_id",
				listener.activity.pendingText);
		intent.putExtra("extra_order_state", "1");
		intent.putExtra("extra_order_2_home", true);
		listener.activity.startActivityForResult(intent, 1000);
	}

}
