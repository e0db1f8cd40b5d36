/*
 * Converts a Bundle received through a(Bundle) into an Oauth2AccessToken with Oauth2AccessToken.a.
 * When the token's a() returns true, it saves the token through AccessTokenKeeper using the
 * context given to the constructor. The other two callbacks do nothing.
 */
package com.zallalin.wanwan.wxapi;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.c;

public class AuthListener implements c {

	private Context context;

	public AuthListener(Context context) {
		this.context = context;
	}

	// Current WeiboToken
	private Oauth2AccessToken token;

	@Override
	public final void a() {
	}

	@Override
	public final void a(Bundle values) {
		System.out.println("ffffffffffffffffffffffffffffffffAuthListener");
		token = Oauth2AccessToken.a(values);

		if (token.a()) {
			// 保存或更新当前Token到SharedPreferences
			AccessTokenKeeper.saveToken(context, token);
		}
	}

	@Override
	public final void b() {
	}

}
