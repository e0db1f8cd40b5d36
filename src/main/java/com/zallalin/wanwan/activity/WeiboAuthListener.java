package com.zallalin.wanwan.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.c;

/**
 * Weibo sign-in for binding: a valid token binds the account as type "3" with the Weibo uid.
 */
final class WeiboAuthListener implements c {

	final ZallalinEditAccountActivity activity;

	WeiboAuthListener(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	// 授权完成
	@Override
	public final void a(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.a(values);
		if (token.a()) {
			activity.bindAccount("3", token.c(), "", token.b());
		} else {
			activity.showToast("微博授权失败");
		}
	}

	// 授权取消
	@Override
	public final void a() {
		activity.showToast("微博授权已取消");
	}

	// 授权失败
	@Override
	public final void b() {
		activity.showToast("微博授权失败");
	}
}
