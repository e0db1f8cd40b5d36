/*
 * Broadcast receiver that reloads the chat screen's messages on every intent it gets, without
 * looking at the action or extras.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgMoreRefreshReceiver extends BroadcastReceiver {
    final MsgMoreActivity activity;

    MsgMoreRefreshReceiver(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.refreshMessages();
    }
}
