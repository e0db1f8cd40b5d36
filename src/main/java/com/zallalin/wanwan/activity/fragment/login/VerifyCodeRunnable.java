package com.zallalin.wanwan.activity.fragment.login;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;

/**
 * Sends the SMS login code for the fragment's phone number. On success message 0 tells the
 * handler to start the countdown; otherwise the server message or a network tip is shown.
 */
final class VerifyCodeRunnable implements Runnable {
	final LoginByPhonePageFragment fragment;

	VerifyCodeRunnable(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final BaseHttpResult result = RegistApi.sendSmsCode(fragment.phoneNumber, 1);
		if (result != null && result.getCode() == 1000) {
			fragment.handler.sendEmptyMessage(0);
		} else {
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.showTip(result != null ? result.getMsg() : "网络或服务器错误,请稍后再试!");
				}
			});
		}
	}
}
