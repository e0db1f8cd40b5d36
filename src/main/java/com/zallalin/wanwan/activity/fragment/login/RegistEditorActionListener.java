/*
 * Lets the keyboard's Done key submit the register page: it hides the keyboard through focusEdit,
 * moves focus to that view, then calls submitRegistration. It returns true to consume the action,
 * and any other action id returns false so the default handling runs.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * Submits the registration on the keyboard's Done action.
 */
final class RegistEditorActionListener implements TextView.OnEditorActionListener {
	final RegistPageFragment fragment;

	RegistEditorActionListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			CommonUtil.hideKeyboard(fragment.activity, fragment.focusEdit);
			fragment.focusEdit.requestFocus();
			fragment.submitRegistration();
			return true;
		}
		return false;
	}
}
