package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.VerifyAction;

/**
 * The code button: step 0 sends the code to the current number, step 1 to the new number once it
 * passes the checks.
 */
final class VerifyCountdownCallback implements VerifyAction {

	final ZallalinEditMobileActivity activity;

	VerifyCountdownCallback(ZallalinEditMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSendCode() {
		String phone = activity.step == 0 ? activity.mobileNo : activity.mobileInput.getText().toString();
		if (activity.checkMobile(phone)) {
			new SendSmsCodeTask(activity, activity.verifyButton, phone).execute();
		}
	}
}
