/*
 * Broadcast receiver that removes one item from DynListActivity's adapter, using the intent's
 * delete_key string extra as the key.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DynDeleteReceiver extends BroadcastReceiver {
    final DynListActivity dynListActivity;

    DynDeleteReceiver(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("delete_key");
        dynListActivity.adapter.removeItem(key);
    }
}
