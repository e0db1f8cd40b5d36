/*
 * On any broadcast, it cancels the fragment's running load task if there is one, and moves the
 * fragment back to page one. It then starts a fresh load task and keeps it in the fragment, so the
 * next broadcast can cancel it in turn.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A booking changed state elsewhere: reloads the fragment's orders from the first page. */
final class OrderStateReceiver extends BroadcastReceiver {
    final DarenOrderManageTypeFragment fragment;

    OrderStateReceiver(DarenOrderManageTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.loadTask != null) {
            fragment.loadTask.cancel(true);
        }
        fragment.page = 1;
        fragment.loadTask = new DarenOrderLoadTask(fragment);
        fragment.loadTask.execute();
    }
}
