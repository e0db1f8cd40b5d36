/*
 * Broadcast receiver that refreshes DynListActivity's unread count when the intent's type extra
 * equals "0". A null intent, any other type or any exception leaves the screen unchanged.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DynListRefreshReceiver extends BroadcastReceiver {
    final DynListActivity dynListActivity;

    DynListRefreshReceiver(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            String type = intent.getStringExtra("type");
            // A missing type extra is null and fails this equals test.
            if ("0".equals(type)) {
                dynListActivity.refreshUnreadCount();
            }
        } catch (Exception e) {
        }
    }
}
