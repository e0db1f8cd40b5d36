/*
 * Broadcast receiver that reloads DynListActivity's feed with loadDyns(1), the same call a
 * pull-to-refresh makes; every intent extra is ignored.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DynRefreshReceiver extends BroadcastReceiver {
    final DynListActivity dynListActivity;

    DynRefreshReceiver(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        dynListActivity.loadDyns(1);
    }
}
