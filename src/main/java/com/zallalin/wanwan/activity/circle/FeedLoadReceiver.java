/*
 * Receiver that restarts the circle feed from page 1: it cancels any running
 * CircleDynamicLoadTask, resets currentPage and starts a new task.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FeedLoadReceiver extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;

	FeedLoadReceiver(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.loadTask != null) {
			// cancel(true) keeps the old task's onPostExecute from running, so a stale page cannot
			// overwrite the new one.
			activity.loadTask.cancel(true);
		}
		activity.currentPage = 1;
		activity.loadTask = new CircleDynamicLoadTask(activity);
		activity.loadTask.execute();
	}
}
