/*
 * Links a broadcast to CircleListLoadTask, keeping the new task in the activity's detailTask
 * field.
 */
package com.zallalin.wanwan.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后从第一页重新加载圈子列表
 */
@SuppressLint("DefaultLocale")
final class HomeRefreshReceiver extends BroadcastReceiver {

	final InterestCircleHomeActivity activity;

	HomeRefreshReceiver(InterestCircleHomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onReceive( Context context, Intent intent ) {
		// page must be 1 before execute, so that onPreExecute clears ownerId and coverUrl2 and the
		// result replaces the list.
		activity.page = 1;
		activity.detailTask = new CircleListLoadTask(activity);
		activity.detailTask.execute(new Void[0]);
		// Switched back on because a short or empty last page may have turned load-more off.
		activity.listView.setLoadMoreEnabled(true);
	}

}
