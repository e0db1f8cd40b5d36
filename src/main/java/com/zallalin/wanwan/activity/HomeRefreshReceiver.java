/*
 * On a broadcast, unless the activity is finishing, starts a new thread running
 * HomeRefreshRunnable, so clearLoginState runs away from the receiver's thread.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeRefreshReceiver extends BroadcastReceiver {
	final HomeTabActivity activity;

	HomeRefreshReceiver(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (this.activity.isFinishing()) {
			return;
		}
		new Thread(new HomeRefreshRunnable(this)).start();
	}
}
