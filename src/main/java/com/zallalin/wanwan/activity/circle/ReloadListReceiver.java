/*
 * Does the same as ReloadFeedReceiver: it cancels the fragment's running load, resets to page 1,
 * starts a new CircleListLoadTask3 and limits the list to pull-down refresh.
 */
package com.zallalin.wanwan.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

@SuppressLint("DefaultLocale")
final class ReloadListReceiver extends BroadcastReceiver {

	ReloadListReceiver(WanQuanOtherFragment wanQuanOtherFragment) {
		fragment = wanQuanOtherFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.page = 1;
		fragment.loadTask = new CircleListLoadTask3(fragment, fragment.type);
		fragment.loadTask.execute(new Void[] {});
		// The first page sets this mode again to BOTH if it holds a full 10 entries.
		fragment.listView.setMode(Mode.PULL_FROM_START);
	}

	final WanQuanOtherFragment fragment;
}
