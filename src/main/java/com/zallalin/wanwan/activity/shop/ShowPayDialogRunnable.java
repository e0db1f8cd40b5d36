/*
 * Runs on the UI handler after a payment error. It shows a message dialog with the orderId text
 * passed from onPayError, and the dialog's button opens the order state screen.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.util.PopUtil;

final class ShowPayDialogRunnable implements Runnable {

	final OrderResultListener listener;
	private final String orderId;

	ShowPayDialogRunnable(OrderResultListener orderResultListener,
			String orderId2) {
		listener = orderResultListener;
		orderId = orderId2;
	}

	@Override
	public final void run() {
		PopUtil.showMessageDialog(listener.activity, orderId,
				new OrderStateClickListener(this));
	}
}
