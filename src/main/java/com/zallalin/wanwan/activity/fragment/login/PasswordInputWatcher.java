/*
 * Updates the fragment's qqInProgress flag from whether the watched field has any text. It then
 * passes that flag ANDed with weixinInProgress to updateLoginButtonState, so the state is true
 * only when both watched inputs are non-empty.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * A watcher for password input.
 *
 */
final class PasswordInputWatcher extends CustomTextWatcher {
    /**
     * The fragment.
     */
    final LoginPageFragment fragment;

    /**
     * Creates a watcher.
     * 
     * @param _fragment
     *            the fragment
     */
    PasswordInputWatcher(LoginPageFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
            int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // For example, typing "a" into an empty field sets the flag to true. If weixinInProgress
        // is still false, false is still passed on.
        fragment.qqInProgress
                = !TextUtils.isEmpty(charSequence.toString());
        fragment.updateLoginButtonState(
                fragment.qqInProgress && fragment.weixinInProgress);
    }
}
