package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * Watches the code input of the phone login page or of the register page and enables its submit
 * button while all of that page's inputs are non-empty.
 */
final class CodeTextWatcher extends CustomTextWatcher {
	final LoginByPhonePageFragment loginFragment;
	final RegistPageFragment registFragment;

	CodeTextWatcher(LoginByPhonePageFragment fragment) {
		this.loginFragment = fragment;
		this.registFragment = null;
	}

	CodeTextWatcher(RegistPageFragment fragment) {
		this.loginFragment = null;
		this.registFragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		boolean filled = !TextUtils.isEmpty(s.toString());
		if (loginFragment != null) {
			LoginByPhonePageFragment.setSubmitEnabled(loginFragment,
					filled && !TextUtils.isEmpty(loginFragment.phoneEditText.getText()));
		} else {
			RegistPageFragment.setRegistButtonEnabled(registFragment, filled
					&& !TextUtils.isEmpty(registFragment.phoneEdit.getText())
					&& !TextUtils.isEmpty(registFragment.passwordEdit.getText()));
		}
	}
}
