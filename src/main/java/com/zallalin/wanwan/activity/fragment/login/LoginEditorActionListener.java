/*
 * Starts a password login from the keyboard's Done action by hiding the keyboard and calling
 * LoginPageFragment.login(), which checks the fields itself.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 密码输入监听
 */
final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginPageFragment fragment;

    LoginEditorActionListener(LoginPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Any other action returns false, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonUtil.hideKeyboard(fragment.activity, fragment.phoneEdit);
            fragment.login();
            result = true;
        }
        return result;
    }
}
