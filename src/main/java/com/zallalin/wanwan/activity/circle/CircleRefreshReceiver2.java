/*
 * Restarts QuanZiFm3's list from page 1 on any broadcast. The running task is cancelled so its
 * late result is dropped, then page and cursor are reset and a fresh task is started. Pull-up
 * loading stays off until the new result decides.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

final class CircleRefreshReceiver2 extends BroadcastReceiver {
	
	final QuanZiFm3 fragment;
	
	CircleRefreshReceiver2(QuanZiFm3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (fragment.task != null) {
			fragment.task.cancel(true);
		}
		fragment.page = 1;
		fragment.cursor = "";
		fragment.task = new CircleListLoadTask2(fragment);
		fragment.task.execute(new Void[0]);
		fragment.listView.setMode(Mode.PULL_FROM_START);
	}
	
}
