package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The follow list was closed with a new count (focus_num): the shown user takes it and the header
 * wall is drawn again.
 */
final class FocusFansReceiver extends BroadcastReceiver {

    final ZallalinOtherUserActivity activity;

    FocusFansReceiver(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String focusNum = intent == null ? null : intent.getStringExtra("focus_num");
        if (focusNum != null && activity.user != null) {
            activity.user.setFollowCount(focusNum);
            activity.headWall.bindUser(activity.user);
        }
    }
}
