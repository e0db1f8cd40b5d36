package com.zallalin.wanwan.activity.fragment.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * Handler of the register page: 100 moves focus off the inputs and hides the keyboard, 1000
 * puts the phone number it carries into the phone input.
 */
final class RegistHandler extends Handler {
	final RegistPageFragment fragment;

	RegistHandler(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			fragment.focusEdit.requestFocus();
			CommonUtil.hideKeyboard(fragment.activity, fragment.focusEdit);
		} else if (msg.what == 1000) {
			String number = (String) msg.obj;
			if (!TextUtils.isEmpty(number)) {
				fragment.phoneEdit.setText(number);
			}
		}
	}
}
