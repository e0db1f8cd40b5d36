/*
 * Receiver that closes the chat screen when a broadcast names the circle that screen shows.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class QuanzClosedReceiver extends BroadcastReceiver {
    final MsgMoreActivity activity;
    QuanzClosedReceiver(MsgMoreActivity msgMoreActivity) {
        activity = msgMoreActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        if(intent != null) {
            String quanz_id = intent.getStringExtra("quanzid");
            // The null check on the extra, plus equals, means a missing extra or a null circle id
            // never matches.
            if(quanz_id != null && quanz_id.equals(activity.quanziId)) {
                activity.finish();
            }
        }
    }
}
