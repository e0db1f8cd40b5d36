/*
 * Lets the keyboard's Done key submit the phone login: it hides the keyboard through the phone
 * input and calls submitLogin, returning true to consume the action. Any other action id returns
 * false and falls through to the default handling.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * Submits the phone login on the keyboard's Done action.
 */
final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
	final LoginByPhonePageFragment fragment;

	SubmitEditorActionListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			CommonUtil.hideKeyboard(fragment.activity, fragment.phoneEditText);
			fragment.submitLogin();
			return true;
		}
		return false;
	}
}
