/*
 * Receives the recharge popup's outcome; each path hides the loading indicator and clears the
 * paying flag before telling the user.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.util.GiftCallback;

/**
 * Outcome of the recharge popup: a paid recharge reloads the balance; otherwise the reason shows.
 */
final class WalletPayCallback implements GiftCallback {
	final MoreWalletActivity activity;

	WalletPayCallback(MoreWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayResult(String orderNo, boolean result) {
		activity.dismissLoading();
		activity.paying = false;
		if (result) {
			// A paid recharge records rechargeDone and its order number, then reloads the balance.
			activity.rechargeDone = true;
			activity.orderNo = orderNo;
			activity.showToast("充值成功");
			activity.loadWallet();
		} else {
			activity.showToast("支付失败");
		}
	}

	@Override
	public final void onPayError(String orderNo, String message) {
		activity.dismissLoading();
		activity.paying = false;
		// A null or empty message falls back to the generic payment failure text.
		activity.showToast(TextUtils.isEmpty(message) ? "支付失败" : message);
	}
}
