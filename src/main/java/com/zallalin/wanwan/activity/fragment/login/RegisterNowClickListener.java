/*
 * Handles the not-registered dialog's register choice. If the reenter dialog is showing, it
 * dismisses it and has clearReenterDialog drop the fragment's reference. It then starts
 * RegistActivity from the hosting activity with request code 1, so the result arrives in that
 * activity's onActivityResult.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.activity.RegistActivity;

/**
 * "立即注册" of the not-registered dialog: dismisses it and opens the register screen.
 */
final class RegisterNowClickListener implements View.OnClickListener {
	final LoginByPhonePageFragment fragment;

	RegisterNowClickListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.reenterDialog != null && fragment.reenterDialog.isShowing()) {
			fragment.reenterDialog.dismiss();
			LoginByPhonePageFragment.clearReenterDialog(fragment);
		}
		Intent intent = new Intent(fragment.activity, RegistActivity.class);
		fragment.activity.startActivityForResult(intent, 1);
	}
}
