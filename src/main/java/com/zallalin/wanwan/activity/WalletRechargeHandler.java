/*
 * Applies worker results on the handler's thread: message 0 carries the wallet, message 1 the raw
 * answer from WalletPayRunnable.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.pay.a;
import com.zallalin.wanwan.bean.UserExpand;

/**
 * 0 brings the wallet (the balance is in cents), 1 brings Alipay's answer to a recharge.
 */
final class WalletRechargeHandler extends Handler {
	final MoreWalletActivity activity;

	WalletRechargeHandler(MoreWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			UserExpand expand = (UserExpand) msg.obj;
			if (expand != null && expand.getBalance() != null) {
				// Divides cents by 100: a balance of "1250" shows as 12.5 passed through
				// moneyFormat, after the ￥ sign.
				activity.balanceView.setText("￥" + activity.moneyFormat.format(Double.parseDouble(expand.getBalance()) / 100));
			}
		} else if (msg.what == 1) {
			// Reset before the status check, so both outcomes clear loading and paying.
			activity.dismissLoading();
			activity.paying = false;
			if ("9000".equals(new a((String) msg.obj).a())) {
				activity.rechargeDone = true;
				activity.showToast("充值成功");
				activity.loadWallet();
			} else {
				activity.showToast("支付失败");
			}
		}
	}
}
