/*
 * Runs off the UI thread to ask the server about joining one circle, by calling getCircleRules
 * with the circle id. A success marks the detail as joined and sends an empty message 0. A failure
 * sends message 1 with the server's text.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;

final class JoinCircleRunnable implements Runnable {

	JoinCircleRunnable(InterestAllCircleActivity interestAllCircleActivity,
			InterestCircleDetail interestCircleDetail) {
		activity = interestAllCircleActivity;
		detail = interestCircleDetail;
	}

	@Override
	public final void run() {
		BaseHttpResult result = InterestCircleApi
				.getCircleRules(detail.getId());
		// No answer (a network failure) is told as the program's failed answer, "网络异常".
		if (result == null) {
			result = BaseHttpResult.fromJson(null);
		}

		// Code 1000 is success; the detail is the same object the adapter holds, so redrawing the
		// list after message 0 shows the joined badge.
		if (result.getCode() == 1000) {
			detail.setJoin(true);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(1,
					result.getMsg()));
		}
	}

	private final InterestCircleDetail detail;
	private final InterestAllCircleActivity activity;
}
