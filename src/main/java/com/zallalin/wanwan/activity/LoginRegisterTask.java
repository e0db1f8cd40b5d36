/*
 * Runs the mobile-and-password login off the UI thread after showing the loading dialog, reading
 * mobile and password from the activity when the task runs. Codes 1000 and 1002 both count as
 * logged in: the dialog closes, busy clears, the user becomes current and the credentials are
 * saved with type "1".
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

/**
 * 账号密码登录: logs in with the screen's mobile and password (Constant.loginUrl). Code 1000 keeps
 * the user and the credentials and finishes the login, 1002 first opens profile editing; any
 * other answer goes to onAccountLoginResult.
 */
final class LoginRegisterTask extends AsyncTask {

	final ZallalinLoginActivity activity;

	LoginRegisterTask(ZallalinLoginActivity activity) {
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
		return LoginApi.loginByPassword(activity.mobile, activity.password, activity.deviceModel, activity.deviceId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		User user = (User) result;
		super.onPostExecute(user);
		if (isCancelled()) {
			return;
		}
		// The code is compared as a String with equals, so a null user or a null code falls
		// through to onAccountLoginResult.
		if (user != null && ("1000".equals(user.getCode()) || "1002".equals(user.getCode()))) {
			activity.dismissLoadingDialog();
			activity.busy = false;
			UserUtil.currentUser = user;
			UserUtil.saveCredentials(activity, activity.mobile, activity.password, "1");
			// With 1002, profile editing opens for result with request code 100 in place of the
			// login broadcast. Only 1000 sends the broadcast and calls loginSucceeded here.
			if ("1002".equals(user.getCode())) {
				Intent intent = new Intent(activity, DynEditUserActivity.class);
				intent.putExtra("extra_from_type", "mobile");
				activity.startActivityForResult(intent, 100);
			} else {
				activity.sendBroadcast(new Intent("com.zallalin.wanwan.activity.comm_login"));
				activity.loginSucceeded();
			}
		} else {
			activity.onAccountLoginResult(user);
		}
	}
}
