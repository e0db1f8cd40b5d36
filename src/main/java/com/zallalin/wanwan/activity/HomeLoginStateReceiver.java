/*
 * Decides what a login-state broadcast does to the home activity, and does nothing once the
 * activity is finishing. In the background it only sets userConflictPending; in the foreground it
 * clears that flag and posts a HomeUpdateRunnable to the activity's handler, which shows the
 * conflict dialog.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.util.UserUtil;

final class HomeLoginStateReceiver extends BroadcastReceiver {
	final HomeTabActivity activity;

	HomeLoginStateReceiver(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		User user = UserUtil.currentUser;
		if (this.activity == null || this.activity.isFinishing()) {
			return;
		}
		if (!HomeTabActivity.isAppOnForeground(this.activity
				.getApplicationContext())) {
			this.activity.userConflictPending = true;
		} else {
			this.activity.userConflictPending = false;
			this.activity.handler
					.post(new HomeUpdateRunnable(this));
		}
	}
}
