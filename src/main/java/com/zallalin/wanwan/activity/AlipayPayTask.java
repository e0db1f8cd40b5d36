package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayTask;

/**
 * Pays the signed Alipay order and hands Alipay's answer to the screen's handler as message 3.
 */
final class AlipayPayTask implements Runnable {
	final DynUserBuyActivity activity;
	private final String payInfo;

	AlipayPayTask(DynUserBuyActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		String result = new PayTask(activity).pay(payInfo);
		activity.handler.sendMessage(activity.handler.obtainMessage(3, result));
	}
}
