/*
 * Makes two background calls: the WeChat code is exchanged for a token set, and that set is then
 * used with the fragment's device model, id and channel to log in. On success the user becomes
 * current, the login account is saved as empty values with "5", and the openid and tokens are
 * kept. The fragment is then told of success or failure with source 2.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.novoda.imageloader.core.loader.util.AsyncTask;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.login.WechatLoginResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A task to login with the WeChat code that WeixinLoginReceiver received, from the password
 * login page.
 */
final class OtherLoginTask extends AsyncTask {
	final LoginPageFragment fragment;
	/**
	 * Set in doInBackground and read in onPostExecute, so the tokens saved are those of this run.
	 */
	private WechatLoginResult wechatResult;

	OtherLoginTask(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The caller must pass Strings, with the WeChat code first.
		String[] values = (String[]) params;
		wechatResult = LoginApi.fetchWechatToken(values[0]);
		// Without a token set, null is returned and onPostExecute reports a failure.
		if (wechatResult == null) {
			return null;
		}
		return LoginApi.loginByWechat(wechatResult.getAccessToken(), wechatResult.getOpenId(),
				wechatResult.getRefreshToken(), fragment.deviceModel, fragment.deviceId,
				fragment.appChannel);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		LoginPageFragment.showLoading(fragment, "正在登录...");
	}

	@Override
	protected void onPostExecute(Object result) {
		User user = (User) result;
		super.onPostExecute(user);
		// A user with an empty id fails just as a null one does.
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			UserUtil.currentUser = user;
			UserUtil.saveLoginAccount(fragment.activity, "", "", "5");
			UserUtil.saveThirdPartyAccount(fragment.activity, wechatResult.getOpenId(),
					wechatResult.getRefreshToken(), "1", wechatResult.getAccessToken());
			LoginPageFragment.onLoginSucceeded(fragment, user, 2);
		} else {
			LoginPageFragment.onLoginFailed(fragment, user, 2);
		}
	}
}
