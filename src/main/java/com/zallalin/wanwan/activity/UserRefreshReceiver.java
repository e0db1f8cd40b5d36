package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The profile was edited: the page is loaded again from the first page.
 */
final class UserRefreshReceiver extends BroadcastReceiver {

    final ZallalinOtherUserActivity activity;

    UserRefreshReceiver(ZallalinOtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.dynamicLoadTask = new DynamicLoadTask(activity, 1);
        activity.dynamicLoadTask.execute();
    }
}
