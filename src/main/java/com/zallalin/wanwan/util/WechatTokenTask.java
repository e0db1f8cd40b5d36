/*
 * Exchanges a WeChat authorization code for tokens as an AsyncTask. onPreExecute shows a waiting
 * dialog on the UI thread. doInBackground calls the access-token endpoint with the app id, the
 * secret and the first code. onPostExecute passes parts of the parsed result to the helper's
 * callback and closes the dialog.
 */
package com.zallalin.wanwan.util;

import android.app.Dialog;
import android.os.AsyncTask;

import com.zallalin.wanwan.common.Constant;

import org.json.JSONObject;

final class WechatTokenTask extends AsyncTask<String, Void, String[]> {
	private Dialog waitingDialog;
	final WechatLoginHelper helper;
	WechatTokenTask(WechatLoginHelper wechatLoginHelper) {
		super();
		helper = wechatLoginHelper;
	}

	private static String[] requestAccessToken(String... codes) {
		String url = (new StringBuilder("https://api.weixin.qq.com/sns/oauth2/access_token?appid=")).append(Constant.wechatAppId).append("&secret=").append(Constant.wechatAppSecret).append("&code=")
		.append(codes[0]).append("&grant_type=authorization_code").toString();
		String s = CommonUtil.sendPostRequest(url, "");
		String result[] = null;
		try {
			JSONObject jsonobject = new JSONObject(s);
			String unionid = CommonUtil.getJsonString(jsonobject, "unionid", "");
			String openid = CommonUtil.getJsonString(jsonobject, "openid", "");
			String accesstoken = CommonUtil.getJsonString(jsonobject, "access_token", "");
			// The order is openid, unionid, access_token; onPostExecute reads indexes 1 and 2, so
			// the callback gets the unionid and the access token.
			result = new String[] {
				openid, unionid, accesstoken
			};
		}
		catch (Exception exception) {
			// If the reply cannot be parsed, the result stays null and onPostExecute skips the
			// callback.
			exception.printStackTrace();
		}
		return result;
	}

	@Override
	protected final void onPostExecute(String[] s) {
		super.onPostExecute(s);
		try {
			// Only a three-element array reaches the callback; the dialog is closed whether or not
			// the callback ran.
			if (helper.callback != null && s != null && s.length == 3) {
				helper.callback.onLoginSuccess(s[1], s[2]);
			}
			if (waitingDialog != null && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
		}
		catch (Exception exception) {
			
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
		waitingDialog = PopUtil.showWaitingDialog(helper.activity, "\u8BF7\u7A0D\u7B49...");
	}

	@Override
		protected final String[] doInBackground(String... args) {
			return requestAccessToken(args);
		}
}
