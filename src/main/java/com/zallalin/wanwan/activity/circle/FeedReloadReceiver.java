/*
 * Receiver that cancels any running feed load and starts a fresh CircleDynamicLoadTask from page
 * 1. It leaves the pull mode for that task to set.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 刷新feed  */
final class FeedReloadReceiver extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;
	
	FeedReloadReceiver(QuanZiHomeActivity2 activity){ this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Cancelling before replacing loadTask means only the new page-1 result gets applied.
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.currentPage = 1;
		activity.loadTask = new CircleDynamicLoadTask(activity);
		activity.loadTask.execute();
	}
}
