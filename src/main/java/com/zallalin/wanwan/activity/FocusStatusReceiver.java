/*
 * Broadcast receiver on the focus/fans screen. When the screen shows the logged-in user's own
 * lists, it reloads the focus list and adjusts the shown focus count from the status extra.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.util.UserUtil;

final class FocusStatusReceiver extends BroadcastReceiver {
	final ZallalinFocusFansActivity activity;

	FocusStatusReceiver(final ZallalinFocusFansActivity zallalinFocusFansActivity) {
		this.activity = zallalinFocusFansActivity;
	}

	public final void onReceive(final Context context, final Intent intent) {
		if (intent != null && UserUtil.currentUser != null && this.activity.userId.equals(UserUtil.currentUser.getUserId())) {
			String stringExtra = intent.getStringExtra("focus_fans_other_status");
			this.activity.focusFragment.loadFriends();
			// focusCount is kept as a string: "1" adds one, "0" subtracts one, and any other value
			// keeps it, so "5" with "1" becomes "6". The tab label is rebuilt as a fixed prefix
			// plus that count.
			if (!TextUtils.isEmpty(this.activity.focusCount)) {
				int parseInt = Integer.parseInt(this.activity.focusCount);
				int i = parseInt;
				if ("1".equals(stringExtra)) {
					i = parseInt + 1;
				} else if ("0".equals(stringExtra)) {
					i = parseInt - 1;
				}
				this.activity.focusCount = new StringBuilder(String.valueOf(i)).toString();
				this.activity.focusTabText.setText(new StringBuilder("\u5173\u6ce8").append(this.activity.focusCount).toString());
			}
		}
	}
}
