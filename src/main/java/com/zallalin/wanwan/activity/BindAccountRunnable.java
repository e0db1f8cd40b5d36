package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Binds a QQ ("2"), Weibo ("3") or WeChat ("5") account to the signed-in user
 * (Constant.BIND_ACCOUNT_URL, the access token as the code) and reports to the handler: 1 done,
 * 2 failed with the message in obj.
 */
final class BindAccountRunnable implements Runnable {

	final ZallalinEditAccountActivity activity;
	private final String type;
	private final String openId;
	private final String token;
	private final String nickname;

	BindAccountRunnable(ZallalinEditAccountActivity activity, String type, String openId, String token,
			String nickname) {
		this.activity = activity;
		this.type = type;
		this.openId = openId;
		this.token = token;
		this.nickname = nickname;
	}

	@Override
	public final void run() {
		BaseHttpResult result = RegistApi.bindAccount(UserUtil.currentUser.getUserId(), type, openId, token, "", "");
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, "绑定成功"));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
