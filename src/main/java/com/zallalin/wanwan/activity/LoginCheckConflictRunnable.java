/*
 * Shows the conflict dialog on the home activity held by the LoginCheckTask that created it.
 */
package com.zallalin.wanwan.activity;

final class LoginCheckConflictRunnable implements Runnable {
	final LoginCheckTask fragment;

	LoginCheckConflictRunnable(LoginCheckTask task) {
		this.fragment = task;
	}

	public final void run() {
		this.fragment.homeTabActivity.showConflictDialog();
	}
}
