package com.zallalin.wanwan.activity;

/**
 * Sends the turn-down notice to every selected applicant, then reports 2 to the screen.
 */
final class RejectNotifyThread implements Runnable {
	final DynUserSelActivity activity;

	RejectNotifyThread(DynUserSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.notifyRejected("");
		activity.handler.sendEmptyMessage(2);
	}
}
