package com.zallalin.wanwan.activity;

import android.text.TextUtils;

import com.zallalin.wanwan.util.GiftCallback;

/**
 * Outcome of the payment popup of the consumption-money gift: the result goes on to the gift
 * submission; an error shows its reason.
 */
final class GiftCallbackImpl implements GiftCallback {
	final DynUserBuyActivity activity;

	GiftCallbackImpl(DynUserBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPayResult(String orderNo, boolean result) {
		activity.checkPayResult(result);
	}

	@Override
	public final void onPayError(String orderNo, final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DynUserBuyActivity.dismissLoadingDialog(activity);
				activity.showToast(TextUtils.isEmpty(message) ? "支付失败" : message);
			}
		});
	}
}
