/*
 * Sends a withdrawal request for the amount typed in BankDrawActivity and stores the reply in
 * pendingResult. It then sends message 3 so the handler acts on it. There is no signed-in check
 * here, so callers start it only when a current user exists.
 */
package com.zallalin.wanwan.activity.wallet;

import com.zallalin.wanwan.api.WalletApi;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

final class DrawMoneySubmitThread extends Thread {
    final BankDrawActivity activity;

    DrawMoneySubmitThread(BankDrawActivity bankDrawActivity) {
        this.activity = bankDrawActivity;
    }

    @Override
    public final void run() {
        Map<String, Object> wallet = new HashMap();
        wallet.put("auserid", UserUtil.currentUser.getUserId());
        wallet.put("money", this.activity.amountEdit.getText().toString());
        this.activity.pendingResult = WalletApi.requestWallet(wallet);
        this.activity.handler.sendEmptyMessage(3);
    }
}
