/*
 * On any broadcast, it cancels the activity's running load task if one exists, sets the page back
 * to one, and starts a new load task, which it stores in the activity so a later broadcast can
 * cancel it.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An event changed state: reloads the managed list from the first page. */
final class ManageChangeReceiver extends BroadcastReceiver {
    final YewanManageActivity activity;

    ManageChangeReceiver(YewanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.loadTask != null) {
            activity.loadTask.cancel(true);
        }
        activity.pageNo = 1;
        activity.loadTask = new YewanManageLoadTask(activity);
        activity.loadTask.execute();
    }
}
