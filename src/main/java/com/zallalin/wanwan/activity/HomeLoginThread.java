/*
 * Restores a saved login on a background thread when there is no current user or the user's id is
 * empty. It reads the stored Login and picks a login path by its type. Email and password go to
 * autoLogin, and third-party credentials go to thirdPartyLogin. A missing record, an empty
 * required field or an unknown type sends message 40 to the activity's handler instead.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.bean.Login;
import com.zallalin.wanwan.util.UserUtil;

final class HomeLoginThread extends Thread {
	final HomeTabActivity activity;

	HomeLoginThread(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		super.run();
		// A user with a non-empty id counts as logged in, so the thread ends without sending any
		// message.
		if (UserUtil.currentUser == null
				|| TextUtils.isEmpty(UserUtil.currentUser.getId())) {
			Login login = UserUtil.loadLogin(this.activity
					.getApplicationContext());
			if (login == null) {
				this.activity.handler
						.sendMessage(this.activity.handler
								.obtainMessage(40));
				return;
			}
			String type = login.getType();
			String name = login.getEmail();
			String password = login.getPassword();
			String openId = login.getOpenId();
			String accessToken = login.getToken();
			String unionid = login.getUnionid();
			String expires = new StringBuilder(String.valueOf(login
					.getExpires())).toString();
			// Type "1" needs both email and password, types "2" and "3" need an open id and a
			// token, and type "5" also needs a unionid.
			if ("1".equals(type)) {
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
					this.activity.handler
							.sendMessage(this.activity.handler
									.obtainMessage(40));
				} else {
					HomeTabActivity.autoLogin(this.activity, name, password);
				}
			} else if ("2".equals(type)) {
				if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
					this.activity.handler
							.sendMessage(this.activity.handler
									.obtainMessage(40));
				} else {
					this.activity.thirdPartyLogin(openId,
							accessToken, unionid, expires, type);
				}
			} else if ("3".equals(type)) {
				if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
					this.activity.handler
							.sendMessage(this.activity.handler
									.obtainMessage(40));
				} else {
					this.activity.thirdPartyLogin(openId,
							accessToken, unionid, expires, type);
				}
			} else if ("5".equals(type)) {
				if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)
						|| TextUtils.isEmpty(unionid)) {
					this.activity.handler
							.sendMessage(this.activity.handler
									.obtainMessage(40));
				} else {
					this.activity.thirdPartyLogin(openId,
							accessToken, unionid, expires, type);
				}
			} else {
				// Any other type, including a null one, is treated as having no usable login.
				this.activity.handler
						.sendMessage(this.activity.handler
								.obtainMessage(40));
			}
		}
	}
}
