/*
 * Receiver that reloads the system message list on every broadcast it gets, whatever the intent
 * holds.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SysMsgReceiver extends BroadcastReceiver {
    final MsgSysActivity activity;

    SysMsgReceiver(MsgSysActivity msgSysActivity) {
        activity = msgSysActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.refreshMessages();
    }
}
