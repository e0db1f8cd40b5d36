/*
 * Runs the Weibo login off the UI thread with the token and uid from the SSO callback, and hands
 * the user to the shared third-party handler as type "3". Token and uid stay in fields because
 * onLoginResult saves the uid as the open id and the token as the access token.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;

/**
 * 微博登录: params are the access token and the Weibo uid (Constant.connectUrl, type 3); the
 * result goes to onOtherLoginResult.
 */
final class LoginWeiboTokenTask extends AsyncTask {

	final ZallalinLoginActivity activity;
	private String token;
	private String uid;

	LoginWeiboTokenTask(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	final void executeTask(Object[] params) {
		execute(params);
	}

	final void cancelTask() {
		cancel(true);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		token = (String) params[0];
		uid = (String) params[1];
		// loginByWeibo takes the uid before the token, the reverse of the params order.
		return LoginApi.loginByWeibo(uid, token, activity.deviceModel, activity.deviceId, activity.channelId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		User user = (User) result;
		super.onPostExecute(user);
		if (isCancelled()) {
			return;
		}
		LoginOtherTask.onLoginResult(activity, user, "3", uid, token, "");
	}
}
