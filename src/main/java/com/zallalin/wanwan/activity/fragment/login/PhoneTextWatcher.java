package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * Enables the submit button while both the phone and the code inputs are non-empty.
 */
final class PhoneTextWatcher extends CustomTextWatcher {
	final LoginByPhonePageFragment fragment;

	PhoneTextWatcher(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		LoginByPhonePageFragment.setSubmitEnabled(fragment,
				!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(fragment.codeEditText.getText()));
	}
}
