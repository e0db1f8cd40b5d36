package com.zallalin.wanwan.activity.fragment.login;

import android.view.View;

/**
 * Reports whether any input of the register page has focus when the code input's focus changes.
 */
final class CodeFocusChangeListener implements View.OnFocusChangeListener {
	final RegistPageFragment fragment;

	CodeFocusChangeListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		RegistPageFragment.notifyButtonState(fragment,
				hasFocus || fragment.phoneLayout.hasFocus() || fragment.passwordLayout.hasFocus());
	}
}
