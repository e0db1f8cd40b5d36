/*
 * Handles the QQ SDK's sign-in outcome for the login screen. On success, the response's openid and
 * access_token start a LoginAccountTask stored in activity.accountTask; errors and cancels only
 * show a toast.
 */
package com.zallalin.wanwan.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in of the login screen: the open id and access token start the QQ login.
 */
final class LoginQqListener implements IUiListener {

	final ZallalinLoginActivity activity;

	LoginQqListener(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Object response) {
		try {
			JSONObject json = (JSONObject) response;
			String[] params = new String[] { json.getString("openid"), json.getString("access_token") };
			activity.accountTask = new LoginAccountTask(activity);
			activity.accountTask.executeTask(params);
		} catch (Exception e) {
			activity.showToast("QQ登录失败");
		}
	}

	@Override
	public final void onError(UiError error) {
		activity.showToast("QQ登录失败");
	}

	@Override
	public final void onCancel() {
		activity.showToast("QQ登录已取消");
	}
}
