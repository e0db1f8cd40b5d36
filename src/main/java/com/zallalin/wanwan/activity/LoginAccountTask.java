package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * QQ login: params are the open id and the access token (Constant.connectUrl, type 2). A user
 * with an id becomes the current user and the QQ login is saved; the result goes to
 * onOtherLoginResult.
 */
final class LoginAccountTask extends AsyncTask {

	final ZallalinLoginActivity activity;
	private String openId;
	private String accessToken;

	LoginAccountTask(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	final void executeTask(Object[] params) {
		execute(params);
	}

	final void cancelTask() {
		cancel(true);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoadingDialog("正在登录...");
	}

	@Override
	protected final Object doInBackground(Object... params) {
		openId = (String) params[0];
		accessToken = (String) params[1];
		return LoginApi.loginByQq(openId, accessToken, activity.deviceModel, activity.deviceId, activity.channelId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		User user = (User) result;
		super.onPostExecute(user);
		if (isCancelled()) {
			return;
		}
		LoginOtherTask.onLoginResult(activity, user, "2", openId, accessToken, "");
	}
}
