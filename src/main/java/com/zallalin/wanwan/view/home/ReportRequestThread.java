/*
 * Background thread that reports one circle item and then posts a ReportToastRunnable to the
 * view's uiHandler. The toast text is the success text for code 1000, the server message for any
 * other code, and a network-error text when the result is null.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;

final class ReportRequestThread extends Thread {
	public ReportRequestThread(InterestCircleContentView view, String circleId,
			String userId) {
		super();
		this.view = view;
		this.circleId = circleId;
		this.userId = userId;
	}

	@Override
	public final void run() {
		super.run();
		BaseHttpResult result = InterestCircleApi.reportContent(view.context, circleId, userId);
		String text = "举报成功";
		if (result != null) {
			if (result.getCode() != 1000) {
				text = result.getMsg();
			}
		} else {
			text = "网络异常";
		}
		view.uiHandler.post(new ReportToastRunnable(this, text));
	}
	final InterestCircleContentView view;
	private String circleId;
	private String userId;
}
