/*
 * Reloads WanQuanOtherFragment's content from page 1 whenever its broadcast arrives, dropping any
 * load still running.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class ReloadFeedReceiver extends BroadcastReceiver {

    ReloadFeedReceiver(WanQuanOtherFragment wanQuanOtherFragment) {
        fragment = wanQuanOtherFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.loadTask != null) {
            // Cancelling marks the old task, so its onPostExecute skips the UI work and cannot mix
            // an old page into the new list.
            fragment.loadTask.cancel(true);
        }
        // Page 1 makes the new task replace the list and clear the keyword.
        fragment.page = 1;
        fragment.loadTask = new CircleListLoadTask3(fragment, fragment.type);
        fragment.loadTask.execute(new Void[0]);
        // Pull-up stays off until the first page shows whether more pages exist.
        fragment.listView.setMode(Mode.PULL_FROM_START);
    }
    final WanQuanOtherFragment fragment;
}
