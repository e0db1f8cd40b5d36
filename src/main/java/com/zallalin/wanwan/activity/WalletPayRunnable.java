package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.PayTask;

/**
 * Pays the signed Alipay order and hands Alipay's answer to the screen's handler as message 1.
 */
final class WalletPayRunnable implements Runnable {
	final MoreWalletActivity activity;
	private final String payInfo;

	WalletPayRunnable(MoreWalletActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		String result = new PayTask(activity).pay(payInfo);
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, result));
	}
}
