/*
 * Fetches the signed-in user's wallet data off the main thread. It hands the reply to
 * MyWalletActivity's handler as the object of message 2 instead of through a shared field, so each
 * message carries its own result. Nothing happens when no user is signed in.
 */
package com.zallalin.wanwan.activity.wallet;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class WalletLoadThread extends Thread {
    final MyWalletActivity activity;

    WalletLoadThread(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public final void run() {
        super.run();
        if (UserUtil.currentUser != null) {
            Map<String, Object> wallet = new HashMap();
            wallet.put("auserid", UserUtil.currentUser.getUserId());
            BaseHttpResult result = WalletApi.requestWalletData(wallet);
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, result));
        }
    }
}
