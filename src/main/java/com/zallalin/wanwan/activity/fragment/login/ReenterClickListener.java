package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * "重新输入" of the not-registered dialog: dismisses it and empties the phone input.
 */
final class ReenterClickListener implements View.OnClickListener {
	final LoginByPhonePageFragment fragment;

	ReenterClickListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.reenterDialog != null && fragment.reenterDialog.isShowing()) {
			fragment.reenterDialog.dismiss();
			LoginByPhonePageFragment.clearReenterDialog(fragment);
		}
		fragment.phoneEditText.setText("");
	}
}
