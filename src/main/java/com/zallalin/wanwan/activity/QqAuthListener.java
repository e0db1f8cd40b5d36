/*
 * Receives the QQ login result and turns success into an account bind of type "2"; an error or a
 * cancel only shows a toast.
 */
package com.zallalin.wanwan.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for binding: the open id and access token bind the account as type "2".
 */
final class QqAuthListener implements IUiListener {

	final ZallalinEditAccountActivity activity;

	QqAuthListener(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Object response) {
		try {
			JSONObject json = (JSONObject) response;
			// A response that is not a JSONObject, or that lacks openid or access_token, falls
			// into the catch and shows the failure toast.
			activity.bindAccount("2", json.getString("openid"), "", json.getString("access_token"));
		} catch (Exception e) {
			activity.showToast("QQ授权失败");
		}
	}

	@Override
	public final void onError(UiError error) {
		activity.showToast("QQ授权失败");
	}

	@Override
	public final void onCancel() {
		activity.showToast("QQ授权已取消");
	}
}
