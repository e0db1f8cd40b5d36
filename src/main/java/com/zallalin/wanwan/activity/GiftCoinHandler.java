package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1: the diamond balance (obj) is shown; 2: a package was tapped (arg1 its position, obj its
 * view), the recharge popup opens at it; 3: a recharge ended, obj holds the text to toast and the
 * balance is read again.
 */
final class GiftCoinHandler extends Handler {

    final ZallalinGiftCoinActivity activity;

    GiftCoinHandler(ZallalinGiftCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == 1) {
            activity.balanceText.setText((String) msg.obj);
        } else if (msg.what == 2) {
            activity.coinIndex = msg.arg1;
            activity.showRechargePopup((View) msg.obj);
        } else if (msg.what == 3) {
            activity.showToast((String) msg.obj);
            activity.pollThread = new GiftCoinPollThread(activity);
            activity.pollThread.start();
        }
    }
}
