/*
 * Click handler that runs the notice request (CircleJoinTask) again for
 * InterestCircleHomeActivity, keeping the task in the activity's otherTask field.
 */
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
		if (activity.otherTask == null || activity.otherTask.getStatus() != com.novoda.imageloader.core.loader.util.AsyncTask.Status.RUNNING) {
			// A new task object is built for each run; a finished or pending one is simply
			// replaced.
			activity.otherTask = new CircleJoinTask(activity);
			activity.otherTask.execute(new Void[0]);
		}
	}
}
