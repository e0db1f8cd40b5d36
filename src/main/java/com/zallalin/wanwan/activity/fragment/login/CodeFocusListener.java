package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * Passes the focus of the code input, combined with that of the phone input, to the fragment.
 */
final class CodeFocusListener implements View.OnFocusChangeListener {
	final LoginByPhonePageFragment fragment;

	CodeFocusListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		fragment.updateFocusState(hasFocus || fragment.phoneInputLayout.hasFocus());
	}
}
