/*
 * On any broadcast, cancels the fragment's running load task, if there is one, and starts a new
 * one from page 1, so the list is replaced rather than appended to.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An order changed state: reloads the fragment's list from the first page. */
final class YewanOrderStateReceiver extends BroadcastReceiver {
    final YewanOrderTypeFragment fragment;

    YewanOrderStateReceiver(YewanOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.loadTask != null) {
            fragment.loadTask.cancel(true);
        }
        // Reset before the new task runs, because the task reads pageIndex to choose setItems over
        // appendItems.
        fragment.pageIndex = 1;
        fragment.loadTask = new YewanOrderLoadTask(fragment);
        fragment.loadTask.execute();
    }
}
