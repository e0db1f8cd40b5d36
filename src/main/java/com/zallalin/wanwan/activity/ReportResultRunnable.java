/*
 * Runs on the UI handler to show the report outcome message chosen by ReportThread as a tip.
 */
package com.zallalin.wanwan.activity;

/**
 * 举报结果Runnable
 */
final class ReportResultRunnable implements Runnable {

	private final String message;

	final ReportThread parent;

	ReportResultRunnable(ReportThread parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public final void run() {
		this.parent.activity.showTip(this.message);
	}
}
