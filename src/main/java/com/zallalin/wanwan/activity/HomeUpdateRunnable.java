/*
 * Shows the conflict dialog on the home activity, which it reaches through the login-state
 * receiver that posted it.
 */
package com.zallalin.wanwan.activity;

final class HomeUpdateRunnable implements Runnable {
	final HomeLoginStateReceiver receiver;

	HomeUpdateRunnable(HomeLoginStateReceiver receiver) {
		this.receiver = receiver;
	}

	public final void run() {
		this.receiver.activity.showConflictDialog();
	}
}
