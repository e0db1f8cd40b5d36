/*
 * Updates the fragment's weixinInProgress flag from whether the watched field has any text. It
 * then passes that flag ANDed with qqInProgress to updateLoginButtonState. The password watcher
 * sets the other flag, and each watcher reads both.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.zallalin.wanwan.activity.interfaces.CustomTextWatcher;

/**
 * A watcher for phone number input.
 *
 */
final class PhoneInputWatcher extends CustomTextWatcher {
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
    PhoneInputWatcher(LoginPageFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, 
            int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // 判断输入是否为空
        fragment.weixinInProgress
        = !TextUtils.isEmpty(charSequence.toString());
        // Clearing this field sends false no matter what the other input holds. When both inputs
        // hold text, true is sent.
        fragment.updateLoginButtonState(
            fragment.weixinInProgress && fragment.qqInProgress);
    }
}
