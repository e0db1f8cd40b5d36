/*
 * Turns the outcome of a QQ login on the phone login page into its next step. Cancel and error
 * each show a tip, while completion reads the openid and access token from the JSON response and
 * runs an AccountLoginTask with them in that order.
 */
package com.zallalin.wanwan.activity.fragment.login;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ login listener of the phone login page: logs in with the openid and access token.
 */
final class QQLoginListener implements IUiListener {
	final LoginByPhonePageFragment fragment;

	QQLoginListener(LoginByPhonePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		fragment.showTip("QQ登录已取消");
	}

	@Override
	public void onComplete(Object response) {
		try {
			JSONObject json = (JSONObject) response;
			// A response that is not a JSONObject, or that lacks either key, throws here and lands
			// in the catch below, which shows the failure tip instead of starting a task.
			String[] params = new String[] { json.getString("openid"), json.getString("access_token") };
			fragment.phoneLoginTask = new AccountLoginTask(fragment);
			fragment.phoneLoginTask.execute(params);
		} catch (Exception e) {
			fragment.showTip("QQ登录失败");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(UiError e) {
		fragment.showTip("QQ登录失败");
	}
}
