/*
 * Routes messages to the phone-login fragment by their what code and changes that fragment's
 * views; codes other than 100, 1002 and 0 are ignored.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.SmsVerifyUtil;

/**
 * 手机号登录界面handler
 */
final class LoginByPhoneHandler extends Handler {
	final LoginByPhonePageFragment fragment;
	LoginByPhoneHandler(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		int id = msg.what;
		if (id == 100) {
			fragment.otherView.callOnClick();
			CommonUtil.hideKeyboard(fragment.activity, fragment.phoneEditText);
		} else if (id == 1002) {
			String number = (String) msg.obj;
			// An empty or null number leaves the field's current text unchanged.
			if (!TextUtils.isEmpty(number)) {
				fragment.phoneEditText.setText(number);
			}
		} else if (id == 0) {
			fragment.codeEditText.requestFocus();
			fragment.verifyCodeButton.startCountdown();
			// The flag is keyed by fragment.phoneNumber and given the string "60" and the current
			// time in milliseconds.
			SmsVerifyUtil.setVerifyFlag(fragment.phoneNumber,
					new String[] { "60",
							String.valueOf(System.currentTimeMillis()) });
		}
	}
}
