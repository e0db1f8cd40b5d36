package com.zallalin.wanwan.util;

/**
 * Starts an Alipay payment off the main thread: unless cancelled, message 1 asks the helper's
 * handler to sign the order and pay.
 */
final class AlipayPayTask extends Thread {
	final AlipayHelper helper;

	private AlipayPayTask(AlipayHelper helper) {
		this.helper = helper;
	}

	AlipayPayTask(AlipayHelper helper, byte b) {
		this(helper);
	}

	@Override
	public final void run() {
		if (!helper.cancelled) {
			helper.handler.sendEmptyMessage(1);
		}
	}
}
