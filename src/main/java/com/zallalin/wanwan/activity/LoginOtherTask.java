package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zallalin.wanwan.api.login.LoginApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.login.WechatLoginResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * WeChat login: params[0] is the code WeChat answered; it is exchanged for the token, then the
 * login runs (Constant.connectUrl, type 5) and the result goes to onOtherLoginResult.
 */
final class LoginOtherTask extends AsyncTask {

	final ZallalinLoginActivity activity;
	private WechatLoginResult token;

	/**
	 * A third-party login answered: a user with an id becomes the current user and the login is
	 * saved for the next start; onOtherLoginResult handles the rest. No answer ends with a toast.
	 */
	static void onLoginResult(ZallalinLoginActivity activity, User user, String type, String openId,
			String accessToken, String unionId) {
		if (user == null) {
			activity.busy = false;
			activity.dismissLoadingDialog();
			activity.showToast("登录失败,等下再试试吧~");
			return;
		}
		if (!TextUtils.isEmpty(user.getId())) {
			UserUtil.currentUser = user;
			UserUtil.saveCredentials(activity, "-1", "", type);
			UserUtil.saveOAuthToken(activity, openId, accessToken, "", unionId);
		}
		activity.onOtherLoginResult(user);
	}

	LoginOtherTask(ZallalinLoginActivity activity) {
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
		token = LoginApi.fetchWechatToken((String) params[0]);
		if (token == null) {
			return null;
		}
		return LoginApi.loginByWechat(token.getAccessToken(), token.getOpenId(), token.getRefreshToken(),
				activity.deviceModel, activity.deviceId, activity.channelId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		User user = (User) result;
		super.onPostExecute(user);
		if (isCancelled()) {
			return;
		}
		if (token == null) {
			LoginOtherTask.onLoginResult(activity, user, "5", "", "", "");
		} else {
			LoginOtherTask.onLoginResult(activity, user, "5", token.getOpenId(), token.getRefreshToken(),
					token.getAccessToken());
		}
	}
}
