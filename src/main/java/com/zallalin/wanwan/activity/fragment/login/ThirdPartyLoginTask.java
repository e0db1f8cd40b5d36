/*
 * Logs in with a QQ openid and access token in the background, using novoda's untyped AsyncTask.
 * onPreExecute shows a loading tip, and a result counts as success only when it is a User with a
 * non-empty id. On success the user becomes current, login type "2" is saved with an empty account
 * and password, the QQ credentials are stored, and the fragment is told with source 4. Otherwise
 * onLoginFailed receives the user, which may be null.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.novoda.imageloader.core.loader.util.AsyncTask;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A task to login with a QQ openID and access token, from the password login page.
 */
final class ThirdPartyLoginTask extends AsyncTask {
	final LoginPageFragment fragment;
	/**
	 * Kept in fields so onPostExecute, which runs later on the UI thread, can store them.
	 */
	private String openId;
	private String accessToken;

	ThirdPartyLoginTask(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only if execute was given a String array; element 0 is the openid and
		// element 1 the access token.
		String[] values = (String[]) params;
		openId = values[0];
		accessToken = values[1];
		return LoginApi.loginByQq(openId, accessToken, fragment.deviceModel,
				fragment.deviceId, fragment.appChannel);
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
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			UserUtil.currentUser = user;
			UserUtil.saveLoginAccount(fragment.activity.getApplicationContext(), "", "", "2");
			UserUtil.saveThirdPartyAccount(fragment.activity.getApplicationContext(),
					openId, accessToken, "1", "");
			LoginPageFragment.onLoginSucceeded(fragment, user, 4);
		} else {
			LoginPageFragment.onLoginFailed(fragment, user, 4);
		}
	}
}
