/*
 * Reloads the activity detail using the stored id and coordinates, then posts message 0 to the
 * activity's handler.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import com.zallalin.wanwan.api.HuoDongApi;

final class RefreshDataRunnable implements Runnable {

	final HuoDongDetailActivity activity;

	RefreshDataRunnable(HuoDongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The field is assigned before the message is posted, so code that handles message 0 reads
		// the fresh detail.
		this.activity.huodong = HuoDongApi.getHuodongDetail(activity.huodongId, activity.latitude, activity.longitude);
		activity.handler.sendEmptyMessage(0);
	}
}
