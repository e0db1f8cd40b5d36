package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.VerifyResultCallback;

/**
 * The bind-mobile dialog bound the number: the screen notes it and loads the account again.
 */
final class MobileBindListener implements VerifyResultCallback {

	final ZallalinEditAccountActivity activity;

	MobileBindListener(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVerify(String phone, String code) {
		activity.setMobileVerified();
		activity.loadAccount();
	}
}
