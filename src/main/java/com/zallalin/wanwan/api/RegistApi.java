/*
 * Sends signed account requests (SMS codes, password reset, third-party binding and registration)
 * and wraps each reply. An empty reply gives null. The other replies go to
 * BaseHttpResult.fromJson, except registration, which CommonUtil.parseUserInfo turns into a User.
 */
package com.zallalin.wanwan.api;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class RegistApi {
	/**
	 * Same as sendSmsCodeFlagged with flag false, so "isend" is never sent.
	 */
	public static BaseHttpResult sendSmsCode(String mobile, int type) {
		return sendSmsCodeFlagged(mobile, type, false);
	}

	public static BaseHttpResult sendSmsCodeFlagged(String mobile, int type,
			boolean flag) {
		String url = Constant.SMS_CODE_URL;
		// Type 0 switches to the registration SMS URL. Types 3, 4 and 5 add their number as a
		// string "type" parameter, and other types send no type at all.
		if (type == 0) {
			url = Constant.REGISTER_SMS_CODE_URL;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		if (type == 3 || type == 4 || type == 5) {
			params.put("type", type + "");
		}
		if (flag) {
			params.put("isend", 1);
		}

		String result = CommonUtil.sendSignedPostRequest(url, params);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return BaseHttpResult.fromJson(result);
	}

	public static BaseHttpResult resetPassword(String mobile, String smsCode,
			String password) {
		String url = Constant.RESET_PASSWORD_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("code", smsCode);
		params.put("password", password);

		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return BaseHttpResult.fromJson(result);
	}

	public static BaseHttpResult bindAccount(String userId, String connect,
			String openId, String smsCode, String password, String invite) {
		String url = Constant.BIND_ACCOUNT_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		// The connect argument is sent under the key "type". The optional invite is added only
		// when it is non-empty.
		params.put("type", connect);
		params.put("openid", openId);
		params.put("code", smsCode);
		params.put("password", password);
		if (!TextUtils.isEmpty(invite)) {
			params.put("invite", invite);
		}

		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return BaseHttpResult.fromJson(result);
	}

	public static User register(final String username, final String password,
			final String smsCode, String channel, String phonetype,
			String phonecode, String invite) {
		String url = Constant.REGISTER_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", username);
		params.put("password", password);
		// Registration is sent with connect fixed to "0" and blank profile fields. The invite is
		// included only when it is non-empty.
		params.put("connect", "0");
		params.put("code", smsCode);
		params.put("name", "");
		params.put("userpic", "");
		params.put("birthday", "");
		params.put("sex", "");


		params.put("channel", channel);
		params.put("phonetype", phonetype);
		params.put("phonecode", phonecode);

		if (!TextUtils.isEmpty(invite)) {
			params.put("invite", invite);
		}

		String result = CommonUtil.sendSignedPostRequest(url, params);

		if (TextUtils.isEmpty(result)) {
			return null;
		}
		return CommonUtil.parseUserInfo(result);
	}
}
