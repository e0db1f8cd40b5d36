package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * "重新输入" of the already-registered dialog: dismisses it and empties the phone input.
 */
final class PrimaryClickListener implements View.OnClickListener {
	final RegistPageFragment fragment;

	PrimaryClickListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
			fragment.alertDialog.dismiss();
		}
		fragment.dialogShowing = false;
		fragment.phoneEdit.setText("");
	}
}
