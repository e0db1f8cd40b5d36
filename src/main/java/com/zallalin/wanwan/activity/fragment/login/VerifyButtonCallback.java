package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.ClickCallback;

/**
 * Requests a login code once the phone number passes the checks.
 */
final class VerifyButtonCallback implements ClickCallback {
	final LoginByPhonePageFragment fragment;

	VerifyButtonCallback(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		if (LoginByPhonePageFragment.checkPhoneNumber(fragment)) {
			LoginByPhonePageFragment.startVerifyCodeThread(fragment);
		}
	}
}
