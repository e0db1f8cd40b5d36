/*
 * Runs one payment for an order string on a worker thread and reports through the helper's
 * handler. It posts message 4 carrying true, calls pay, then posts message 3 with the raw result
 * three seconds later. Nothing is posted once the helper's cancelled flag is set.
 */
package com.zallalin.wanwan.util;

import android.os.Message;

import com.zallalin.wanwan.util.PayTask;

final class AlipayPayRunnable implements Runnable {
	AlipayPayRunnable(AlipayHelper alipayHelper, String order) {
		payManager = alipayHelper;
		orderInfo = order;
	}

	@Override
	public final void run() {
		Message message;
		if (!payManager.cancelled) {
			PayTask payTask = new PayTask(payManager.activity);
			if (!payManager.cancelled) {
				message = payManager.handler.obtainMessage(4);
				message.obj = Boolean.valueOf(true);
				payManager.handler.sendMessage(message);
				String result = payTask.pay(orderInfo);
				String resultLog = "pay result : " + result;
				Message resultMessage = payManager.handler.obtainMessage(
					3, result);
				// Message 4 goes out before pay is called, and this one is delayed 3000 ms after
				// pay returns, so the handler always sees message 4 first.
				payManager.handler.sendMessageDelayed(resultMessage, 3000L);
			}
		}
	}

	final AlipayHelper payManager;
	private final String orderInfo;
}
