package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * The confirm button of the frozen-account dialog of the phone login page: dismisses it.
 */
final class FrozenConfirmClickListener implements View.OnClickListener {
	final LoginByPhonePageFragment fragment;

	FrozenConfirmClickListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.frozenAccountDialog != null && fragment.frozenAccountDialog.isShowing()) {
			fragment.frozenAccountDialog.dismiss();
		}
	}
}
