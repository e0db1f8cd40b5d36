/*
 * Receiver that restarts the circle feed from page 1. It cancels any running load and allows only
 * pull-down refresh until the new load finishes.
 */
package com.zallalin.wanwan.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/** 重新更新*/
@SuppressLint("DefaultLocale")
final class FeedRefreshReceiver extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;

	FeedRefreshReceiver(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.currentPage = 1;
		activity.loadTask = new CircleDynamicLoadTask(activity);
		activity.loadTask.execute();
		// execute is asynchronous, so this mode applies first; the new task's onPostExecute turns
		// pull-up back on if it receives a full page of 20.
		activity.scrollView.setMode(Mode.PULL_FROM_START);
		
	}
}
