/*
 * Recomputes the register button state on every text change, reading the phone, code and password
 * text from the fragment rather than from s, so the result is the same whichever input fired.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * Enables the register button while the phone, code and password inputs are all non-empty.
 */
final class RegistPasswordTextWatcher extends CustomTextWatcher {
	final RegistPageFragment fragment;

	RegistPasswordTextWatcher(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// Enabled only when none of the three is empty; for example phone "138", code "" and
		// password "x" gives false and disables the button.
		RegistPageFragment.setRegistButtonEnabled(fragment, !TextUtils.isEmpty(fragment.phoneEdit.getText())
				&& !TextUtils.isEmpty(fragment.codeEdit.getText())
				&& !TextUtils.isEmpty(fragment.passwordEdit.getText()));
	}
}
