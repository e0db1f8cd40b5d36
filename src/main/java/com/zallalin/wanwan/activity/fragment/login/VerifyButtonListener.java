package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.ClickCallback;

/**
 * Requests the register code once the phone number passes the checks, one request at a time.
 */
final class VerifyButtonListener implements ClickCallback {
	final RegistPageFragment fragment;

	VerifyButtonListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		if (!fragment.sendingCode && fragment.validatePhone()) {
			fragment.sendingCode = true;
			fragment.sendCodeTask = new SendCodeTask(fragment);
			fragment.sendCodeTask.execute(fragment.phoneNumber);
		}
	}
}
