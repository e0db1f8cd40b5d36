/*
 * Stores, reads and clears an Oauth2AccessToken in the SharedPreferences file named
 * com_weibo_sdk_android. saveToken writes three entries under the keys uid, access_token and
 * expires_in, and getToken reads the same keys back into a new token. clearToken empties the file,
 * and readAccessToken is an alias of getToken.
 */
package com.zallalin.wanwan.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenKeeper {
	/**
	 * 保存 Token 对象到 SharedPreferences。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * @param token
	 *            Token 对象
	 */
	public static void saveToken(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND).edit();
		editor.putString("uid", token.b());
		editor.putString("access_token", token.c());
		editor.putLong("expires_in", token.d());
		// commit() writes synchronously, so a getToken call made right after sees the new values.
		editor.commit();
	}

	/**
	 * 从 SharedPreferences 读取 Token 信息。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 * 
	 * @return 返回 Token 对象
	 */
	public static Oauth2AccessToken getToken(Context context) {
		if (context == null) {
			return null;
		}

		// A token is returned even when nothing was saved, filled with empty strings and a 0
		// default.
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.a(pref.getString("uid", ""));
		token.b(pref.getString("access_token", ""));
		token.a(pref.getLong("expires_in", 0));
		return token;
	}

	/**
	 * 清空 SharedPreferences 中 Token信息。
	 * 
	 * @param context
	 *            应用程序上下文环境
	 */
	public static void clearToken(Context context) {
		if (context == null) {
			return;
		}

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND).edit();
		// clear() drops every entry in this file, not only the three token keys.
		editor.clear();
		editor.commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		return getToken(context);
	}
}
