package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.GiftCallback;

/**
 * The outcome of a diamond recharge goes to the handler (message 3) with its text.
 */
final class GiftCoinRechargeListener implements GiftCallback {

    final ZallalinGiftCoinActivity activity;

    GiftCoinRechargeListener(ZallalinGiftCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPayResult(String orderNo, boolean result) {
        activity.handler.sendMessage(activity.handler.obtainMessage(3, result ? "充值成功" : "充值未完成"));
    }

    @Override
    public final void onPayError(String orderNo, String message) {
        activity.handler.sendMessage(activity.handler.obtainMessage(3, message));
    }
}
