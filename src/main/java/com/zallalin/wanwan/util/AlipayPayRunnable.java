package com.zallalin.wanwan.util;

import android.os.Message;

import com.zallalin.wanwan.util.PayTask;

final class AlipayPayRunnable implements Runnable {
	AlipayPayRunnable(AlipayHelper alipayhelper, String s) {
		payManager = alipayhelper;
		orderInfo = s;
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
				String s = payTask.pay(orderInfo);
				String s1 = "pay result : " + s;
				Message message1 = payManager.handler.obtainMessage(
					3, s);
				payManager.handler.sendMessageDelayed(message1, 3000L);
			}
		}
	}

	final AlipayHelper payManager;
	private final String orderInfo;
}
