/*
 * Background thread that sends request type "4" for the current user and the activity's circle,
 * then posts the reply to the activity's handler as message 1, which the handler treats as the
 * quit result.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

final class QuitCircleThread extends Thread {

	QuitCircleThread(CirclesMoreActivity circlesMoreActivity) {
		activity = circlesMoreActivity;
	}

	@Override
	public final void run() {
		BaseHttpResult res = WanquanApi.requestByUserCotAndType(
				UserUtil.currentUser.getUserId(), activity.circleId, "4");
		activity.handler.sendMessage(activity.handler.obtainMessage(1, res));
	}

	private final CirclesMoreActivity activity;
}
