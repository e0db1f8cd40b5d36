/*
 * On any broadcast it receives, reloads MyWalletActivity's wallet data in a new thread and reloads
 * the first page of records.
 */
package com.zallalin.wanwan.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WalletRefreshReceiver extends BroadcastReceiver {
    final MyWalletActivity activity;

    WalletRefreshReceiver(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        new WalletLoadThread(this.activity).start();
        this.activity.loadPage(1);
    }
}
