package com.zallalin.wanwan.activity.fragment.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * A handler that moves focus away from the phone input and hides the
 * keyboard, or fills in a phone number.
 *
 */
final class LoginHandler extends Handler {
    /**
     * The fragment.
     */
    final LoginPageFragment fragment;

    /**
     * Creates a handler.
     * 
     * @param _fragment
     *            the fragment
     */
    LoginHandler(LoginPageFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Message 100 clicks focusView to pull focus off the phone input, then hides the keyboard.
        if (what == 100) {
            fragment.focusView.callOnClick();
            CommonUtil.hideKeyboard(fragment.activity,
                fragment.phoneEdit);
        } else if (what == 1000) {
            String phoneNumber = (String) msg.obj;
            // Message 1000 carries the number in obj; a null or empty number leaves the current
            // input unchanged.
            if (!TextUtils.isEmpty(phoneNumber)) {
                fragment.phoneEdit.setText(phoneNumber);
            }
        }
    }
}
