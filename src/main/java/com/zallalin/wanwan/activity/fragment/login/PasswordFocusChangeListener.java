/*
 * Tells the login fragment's buttonStateListener, each time the password field's focus callback
 * fires, whether the password field or the phone layout holds focus.
 */
package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.view.BooleanCallback;

/**
 * 密码焦点改变监听
 */
final class PasswordFocusChangeListener implements  BooleanCallback {
    final LoginPageFragment fragment;
    PasswordFocusChangeListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final boolean value) {
        if (fragment.buttonStateListener != null) {
            // True if either is focused; only when both are unfocused does it pass false.
            fragment.buttonStateListener.onStateChanged(value || fragment.phoneLayout.hasFocus());
        }
    }
}
