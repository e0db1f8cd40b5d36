package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * "直接登录" of the already-registered dialog: dismisses it and hands the phone number to the
 * password login page (page 1).
 */
final class SecondaryClickListener implements View.OnClickListener {
	final RegistPageFragment fragment;

	SecondaryClickListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
			fragment.alertDialog.dismiss();
		}
		fragment.dialogShowing = false;
		if (fragment.registListener != null) {
			fragment.registListener.onStepResult(fragment.phoneNumber, 1);
		}
	}
}
