package com.zallalin.wanwan.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.c;
import com.zallalin.wanwan.wxapi.AccessTokenKeeper;

/**
 * Weibo SSO of the login screen: a valid token is kept and the Weibo login starts with the token
 * and the uid.
 */
final class LoginWeiboCallback implements c {

	final ZallalinLoginActivity activity;

	LoginWeiboCallback(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	// 授权完成
	@Override
	public final void a(Bundle values) {
		activity.weiboToken = Oauth2AccessToken.a(values);
		if (activity.weiboToken.a()) {
			AccessTokenKeeper.saveToken(activity, activity.weiboToken);
			activity.showLoadingDialog("正在登录...");
			activity.weiboLoginTask = new LoginWeiboTokenTask(activity);
			activity.weiboLoginTask.executeTask(new String[] { activity.weiboToken.b(), activity.weiboToken.c() });
		} else {
			activity.showToast("验证出错,登录失败!");
		}
	}

	// 授权取消
	@Override
	public final void a() {
		activity.showToast("微博登录已取消");
	}

	// 授权失败
	@Override
	public final void b() {
		activity.showToast("微博登录失败");
	}
}
