/*
 * Restarts the booking list when its broadcast arrives: the activity prepares for a reload, then a
 * new load task is started for the activity's current page and stored as its loadTask.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class YewanBookingRefreshReceiver extends BroadcastReceiver {
	final YewanBookingListActivity activity;

    YewanBookingRefreshReceiver(YewanBookingListActivity yewanBookingListActivity) {
        super();
        activity = yewanBookingListActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.prepareReload();
        activity.loadTask = new YewanBookingLoadTask(activity, activity.actId, activity.pageNo);
        activity.loadTask.execute(new Void[0]);
        // Pull-up stays off until the new result brings a full page and switches it back on.
        activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
