/*
 * Runnable, posted to the reporting view's uiHandler, that shows the report result text as a toast
 * in that view's context.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.util.CommonUtil;

final class ReportToastRunnable implements Runnable {
	private final String message;
	final ReportRequestThread task;
	ReportToastRunnable(ReportRequestThread task, String message) {
		this.task = task;
		this.message = message;
	}
	@Override
	public final void run() {
		CommonUtil.showToast(task.view.context, message);
	}
}
