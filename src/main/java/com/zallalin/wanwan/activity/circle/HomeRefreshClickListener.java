package com.zallalin.wanwan.activity.circle;

import android.view.View;

final class HomeRefreshClickListener implements View.OnClickListener {

	final InterestCircleHomeActivity activity;

	HomeRefreshClickListener(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	public void onClick( View v ) {
		// 任务未在运行时才重新启动
		if (activity.otherTask == null || activity.otherTask.b() != com.novoda.imageloader.core.loader.util.g.RUNNING) {
			activity.otherTask = new CircleJoinTask(activity);
			activity.otherTask.b(new Void[0]);
		}
	}
}
