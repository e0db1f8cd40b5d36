/*
 * Runs on the handler's thread after BankLoadThread sends message 2: copies the info string from
 * the activity's stored wallet result into accountInfo, then redraws the bank details.
 */
package com.zallalin.wanwan.activity.wallet;

import android.os.Handler;
import android.os.Message;

final class BankDataHandler extends Handler {
    final BankActivity activity;

    BankDataHandler(BankActivity bankActivity) {
        this.activity = bankActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            this.activity.accountInfo = this.activity.result.getInfo();
            this.activity.refreshBankInfo();
        }
    }
}
