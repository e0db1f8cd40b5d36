/*
 * Receiver that restarts the circle feed from page 1, cancelling any running load. Until the new
 * load decides otherwise, the list allows only pull-down refresh.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class FeedResetReceiver  extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;

	FeedResetReceiver(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.currentPage = 1;
		activity.loadTask = new CircleDynamicLoadTask(activity);
		activity.loadTask.execute();
		// Set after execute but before the asynchronous result arrives; a full page then switches
		// the mode to BOTH.
		activity.scrollView.setMode(Mode.PULL_FROM_START);
	}
	
}
