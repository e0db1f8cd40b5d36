/*
 * Runs on the UI handler once payment finishes. It opens the order state screen for the activity's
 * pendingText with state "2" and the return-home extra set to true, under request code 1000.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.Intent;

import com.zallalin.wanwan.activity.OrderStateActivity;

final class OpenPaidOrderStateRunnable implements Runnable {
	final PaymentDoneListener listener;

	OpenPaidOrderStateRunnable(PaymentDoneListener paymentDoneListener) {
		listener = paymentDoneListener;
	}

	@Override
	public final void run() {
		Intent intent = new Intent();
		intent.setClass(listener.activity, OrderStateActivity.class);
		intent.putExtra("extra_order_id", listener.activity.pendingText);
		intent.putExtra("extra_order_state", "2");
		intent.putExtra("extra_order_2_home", true);
		listener.activity.startActivityForResult(intent, 1000);
	}
}
