/*
 * Calls clearLoginState on the home activity, which it reaches through the receiver that created
 * it.
 */
package com.zallalin.wanwan.activity;

final class HomeRefreshRunnable implements Runnable {
	final HomeRefreshReceiver receiver;

	HomeRefreshRunnable(HomeRefreshReceiver receiver) {
		this.receiver = receiver;
	}

	public final void run() {
		this.receiver.activity.clearLoginState();
	}
}
