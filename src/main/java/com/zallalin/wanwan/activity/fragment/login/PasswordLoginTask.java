/*
 * Shows a loading message, then logs in off the main thread with the fragment's phone number,
 * password, device model and device id. A user with a non-empty id becomes current, the phone and
 * password are saved with "1", and the fragment is told of success with source 1. Otherwise it is
 * told of failure.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.text.TextUtils;

import com.novoda.imageloader.core.loader.util.AsyncTask;
import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * A task to login with the phone number and password the fragment holds.
 */
final class PasswordLoginTask extends AsyncTask {
	final LoginPageFragment fragment;

	PasswordLoginTask(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return LoginApi.loginByPassword(fragment.phoneNumber, fragment.password,
				fragment.deviceModel, fragment.deviceId);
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
		// A non-null user with an empty id is passed to onLoginFailed.
		if (user != null && !TextUtils.isEmpty(user.getId())) {
			UserUtil.currentUser = user;
			UserUtil.saveLoginAccount(fragment.activity.getApplicationContext(),
					fragment.phoneNumber, fragment.password, "1");
			// Third-party fields are stored empty here, where the WeChat login stores its tokens.
			UserUtil.saveThirdPartyAccount(fragment.activity.getApplicationContext(), "", "", "1", "");
			LoginPageFragment.onLoginSucceeded(fragment, user, 1);
		} else {
			LoginPageFragment.onLoginFailed(fragment, user, 1);
		}
	}
}
