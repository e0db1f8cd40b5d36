/*
 * Fetches the signed-in user's wallet data off the main thread and stores the reply in
 * BankActivity's result field. It then sends message 2 to the activity's handler, which reads that
 * field. Nothing happens when no user is signed in.
 */
package com.zallalin.wanwan.activity.wallet;

import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class BankLoadThread extends Thread {
    final BankActivity activity;

    BankLoadThread(BankActivity bankActivity) {
        this.activity = bankActivity;
    }

    @Override
    public final void run() {
        super.run();
        if (UserUtil.currentUser != null) {
            Map<String, Object> wallet = new HashMap();
            wallet.put("auserid", UserUtil.currentUser.getUserId());
            this.activity.result = WalletApi.requestWalletData(wallet);
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
