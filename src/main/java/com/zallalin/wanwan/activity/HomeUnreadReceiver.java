/*
 * On a broadcast, sets the static message red point from the chat client's unread count. If the
 * message fragment is attached, it also refreshes that fragment's messages.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallalin.wanwan.util.UserUtil;
import com.hyphenate.chat.EMClient;

final class HomeUnreadReceiver extends BroadcastReceiver {
	final HomeTabActivity activity;

	HomeUnreadReceiver(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		HomeTabActivity.msgRedPoint.setVisibility(View.VISIBLE);
		// The red point shows only when a user is logged in and the chat client reports at least
		// one unread message; otherwise it is hidden.
		if (UserUtil.currentUser != null
				&& EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
			HomeTabActivity.msgRedPoint.setVisibility(View.VISIBLE);
		} else {
			HomeTabActivity.msgRedPoint.setVisibility(View.INVISIBLE);
		}
		if (this.activity.msgFragment.isAdded()) {
			this.activity.msgFragment.refreshMessages();
		}
	}
}
