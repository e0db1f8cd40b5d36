package com.zallalin.wanwan.activity;

/**
 * Shows the "signed in on another device" dialog on the home screen's handler thread.
 */
final class LoginStateRunnable implements Runnable {
	final LoginCheckTask task;

	LoginStateRunnable(LoginCheckTask task) {
		this.task = task;
	}

	public final void run() {
		this.task.homeTabActivity.showConflictDialog();
	}
}
