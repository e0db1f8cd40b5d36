/*
 * Passes true to buttonStateListener when the phone field gains focus or the password layout holds
 * focus, and false only when neither does.
 */
package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.BooleanCallback;

/**
 * 号码焦点监听改变
 */
final class PhoneFocusChangeListener implements BooleanCallback {
	final LoginPageFragment fragment;
	PhoneFocusChangeListener(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(final boolean value) {
		// Nothing happens while no listener is set.
		if (fragment.buttonStateListener != null) {
			fragment.buttonStateListener.onStateChanged(value || fragment.passwordLayout.hasFocus());
		}
	}
}
