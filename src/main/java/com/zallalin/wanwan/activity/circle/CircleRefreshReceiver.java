/*
 * Restarts the circle content list from its first page when the broadcast arrives. A running
 * CircleListLoadTask2 is cancelled, page and cursor are reset, a new load starts, and the list
 * scrolls back to the top.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CircleRefreshReceiver extends BroadcastReceiver
{

    CircleRefreshReceiver(QuanZiFm3 fragment)
    {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if (fragment.task != null)
        {
            fragment.task.cancel(true);
        }
        fragment.page = 1;
        fragment.cursor = "";
        fragment.task = new CircleListLoadTask2(fragment);
        fragment.task.execute(new Void[0]);
        fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The scroll is posted so that it runs after the list has handled the mode change.
        fragment.listView.post(new ScrollToTopRunnable(this));
    }

    final QuanZiFm3 fragment;
}
