/*
 * Creates the payment order on a background thread and posts the outcome to the pay utility's
 * handler. Nothing is requested when no user is logged in or when stopped is already set. A stop
 * during the request drops the reply. Code 1000 is posted as message 1001 with the PayResult. Any
 * other code posts 1000 with the server message, and a null result posts 1000 with a fixed text.
 */
package com.zallalin.wanwan.util;

import android.os.Message;

import com.zallalin.wanwan.api.PayApi;
import com.zallalin.wanwan.bean.PayResult;

final class WechatPayThread extends Thread {
	final WechatPayUtil payUtil;
	private WechatPayThread(WechatPayUtil wechatPayUtil) {
		super();
		payUtil = wechatPayUtil;
	}

	WechatPayThread(WechatPayUtil wechatPayUtil, byte b) {
		this(wechatPayUtil);
	}

	@Override
	public final void run() {
		super.run();
		if (!payUtil.stopped && UserUtil.currentUser != null) {
			PayResult payResult = PayApi.requestPay(
				UserUtil.currentUser.getUserId(),
				payUtil.orderNo, payUtil.goodsDesc, payUtil.goodsName,
					payUtil.userId, payUtil.payAmount);
			if (!payUtil.stopped) {
				if (payResult != null) {
					if (payResult.getCode() == 1000) {
						Message successMessage = payUtil.handler
							.obtainMessage(1001);
						successMessage.obj = payResult;
						payUtil.handler
							.sendMessage(successMessage);
					} else {
						Message failureMessage = payUtil.handler
							.obtainMessage(1000);
						failureMessage.obj = payResult
							.getMessage();
						payUtil.handler
							.sendMessage(failureMessage);
					}
				} else {
					Message noResultMessage = payUtil.handler
						.obtainMessage(1000);
					noResultMessage.obj = "\u521B\u5EFA\u8BA2\u5355\u5931\u8D25!";
					payUtil.handler
						.sendMessage(noResultMessage);
				}
			}
		}
	}

}
