package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.BooleanCallback;

/**
 * Reports whether any input of the register page has focus when the password input's focus changes.
 */
final class RegistPasswordClearListener implements BooleanCallback {
	final RegistPageFragment fragment;

	RegistPasswordClearListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean value) {
		RegistPageFragment.notifyButtonState(fragment,
				value || fragment.codeLayout.hasFocus() || fragment.phoneLayout.hasFocus());
	}
}
