package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.BooleanCallback;

/**
 * Reports whether any input of the register page has focus when the phone input's focus changes.
 */
final class RegistPhoneClearListener implements BooleanCallback {
	final RegistPageFragment fragment;

	RegistPhoneClearListener(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean value) {
		RegistPageFragment.notifyButtonState(fragment,
				value || fragment.codeLayout.hasFocus() || fragment.passwordLayout.hasFocus());
	}
}
