/*
 * Action callback that, when run, opens login from the package screen through
 * CommonUtil.goToLogin.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.util.ActionCallback;
import com.zallalin.wanwan.util.CommonUtil;

/**
 * 需要登录时跳转登录的回调
 */
final class LoginCallback implements ActionCallback {

	final PackageChooseActivity activity;

	LoginCallback(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		CommonUtil.goToLogin(activity);
	}
}
