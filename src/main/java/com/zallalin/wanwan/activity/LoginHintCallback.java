package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * Signing up needs a phone number: the hint's action opens the login page to add one.
 */
final class LoginHintCallback implements ActionCallback {
	final DynUserOrgActivity activity;

	LoginHintCallback(DynUserOrgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(this.activity);
	}
}
