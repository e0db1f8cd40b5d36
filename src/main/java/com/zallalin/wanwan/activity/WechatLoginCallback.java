package com.zallalin.wanwan.activity;

/**
 * The WeChat token arrived: the account is bound as type "5".
 */
final class WechatLoginCallback implements com.zallalin.wanwan.util.WechatLoginCallback {

	final ZallalinEditAccountActivity activity;

	WechatLoginCallback(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSuccess(String openId, String token) {
		activity.bindAccount("5", openId, "", token);
	}
}
