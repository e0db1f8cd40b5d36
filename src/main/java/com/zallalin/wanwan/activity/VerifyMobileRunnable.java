package com.zallalin.wanwan.activity;

/**
 * Step 1: binds the new number with its code (BindPhoneRunnable, Constant.bindMobileUrl) on this
 * worker thread.
 */
final class VerifyMobileRunnable implements Runnable {

	final ZallalinEditMobileActivity activity;
	private final String code;
	private final String phone;

	VerifyMobileRunnable(ZallalinEditMobileActivity activity, String code, String phone) {
		this.activity = activity;
		this.code = code;
		this.phone = phone;
	}

	@Override
	public final void run() {
		new BindPhoneRunnable(activity, code, phone).run();
	}
}
