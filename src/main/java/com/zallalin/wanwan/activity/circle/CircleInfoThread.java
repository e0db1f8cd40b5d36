/*
 * Sends the join request for the current user and circle on a background thread and posts the
 * result to the activity handler as message 12; UserUtil.currentUser must be non-null before
 * start, or run throws.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class CircleInfoThread extends Thread {
	
	final QuanZiHomeActivity activity;
	
	CircleInfoThread(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		BaseHttpResult result = WanquanApi
				.joinCircle(UserUtil.currentUser.getUserId(), activity.quanziId);
		activity.handler.sendMessage(activity.handler.obtainMessage(12, result));
	}
	
}
