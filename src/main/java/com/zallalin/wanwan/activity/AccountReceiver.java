package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * WeChat answered the bind request: with a code the access token is fetched (then
 * WechatLoginCallback binds); a cancelled or refused request is told by a toast.
 */
final class AccountReceiver extends BroadcastReceiver {

	final ZallalinEditAccountActivity activity;

	AccountReceiver(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String code = intent.getStringExtra("wechat_code");
		if (!TextUtils.isEmpty(code)) {
			activity.wechatBinder.fetchAccessToken(code);
		} else if (intent.getStringExtra("wechat_cancel") != null) {
			activity.showToast("微信授权已取消");
		}
	}
}
