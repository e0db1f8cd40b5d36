/*
 * Thread that calls WanquanApi.exitWanquan with the current user id and the id of
 * activity.wanquan, which must already be loaded. It posts the BaseHttpResult to the activity's
 * handler as message 12.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class LoadCircleInfoThread extends Thread {
	final QuanZiHomeActivity2 activity;

	LoadCircleInfoThread(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void run() {
		super.run();
		
		BaseHttpResult baseResult = WanquanApi.exitWanquan(UserUtil.currentUser.getUserId(), activity.wanquan.getId());
		activity.handler.sendMessage(activity.handler.obtainMessage(12, baseResult));
	}
}
