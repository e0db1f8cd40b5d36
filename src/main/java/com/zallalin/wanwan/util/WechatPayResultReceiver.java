/*
 * Turns the payment result broadcast into a callback. Code 0 is success. Any other code, including
 * the -1 used when the extra is missing, is a failure. It carries the broadcast message, or a
 * fixed default text when that message is empty.
 */
package com.zallalin.wanwan.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class WechatPayResultReceiver extends BroadcastReceiver {
	final WechatPayUtil payUtil;
	WechatPayResultReceiver(WechatPayUtil wechatPayUtil) {
		super();
		payUtil = wechatPayUtil;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("weixin_msg_key");
		int code = intent.getIntExtra("weixin_code_key", -1);
		String logText = "onReceive msg:" + message + ",code:" + code;
		if (code == 0) {
			if (payUtil.payCallback != null) {
				payUtil.payCallback.onPaySuccess();
			}
		} else {
			if (TextUtils.isEmpty(message)) {
				message = "\u652F\u4ED8\u5931\u8D25";
			}
			if (payUtil.payCallback != null) {
				payUtil.payCallback.onPayFailure(message);
			}
		}
	}
}
