/*
 * Dispatches payment messages on the handler's thread. 1000 reports failure with the message text,
 * 1001 passes the created order result to sendPayReq, and 1002 reports success. Callbacks are
 * skipped when none is set.
 */
package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.PayResult;

final class WechatPayHandler extends Handler {
	final WechatPayUtil payUtil;
	WechatPayHandler(WechatPayUtil wechatPayUtil) {
		super();
		payUtil = wechatPayUtil;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1000) {
			String errMsg = (String) msg.obj;
			if (payUtil.payCallback != null) {
				payUtil.payCallback.onPayFailure(errMsg);
			}
		} else if (msg.what == 1001) {
			PayResult payResult = (PayResult) msg.obj;
			WechatPayUtil.sendPayReq(payUtil, payResult);
		} else if (msg.what == 1002) {
			Object obj = msg.obj;
			if (payUtil.payCallback != null) {
				payUtil.payCallback.onPaySuccess();
			}
		}
	}
}
