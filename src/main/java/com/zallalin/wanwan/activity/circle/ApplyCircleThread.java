/*
 * Background thread that sends a change of the current user's disturb setting for the activity's
 * circle, using the given action, and posts the server reply to the activity's handler.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class ApplyCircleThread extends Thread {

	ApplyCircleThread(CirclesMoreActivity circlesMoreActivity, String action) {
		activity = circlesMoreActivity;
		this.action = action;
	}

	@Override
	public final void run() {
		BaseHttpResult res = WanquanApi.updateDisturbSetting(activity.circleId,
				UserUtil.currentUser.getUserId(), action);
		// What 2 keeps this reply apart from the quit reply (what 1) that QuitCircleThread sends
		// to the same handler.
		activity.handler.sendMessage(activity.handler.obtainMessage(2, res));
	}

	private final String action;
	private final CirclesMoreActivity activity;
}
