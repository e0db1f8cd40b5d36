/*
 * Handles message 100, which SaveUserConfigThread posts after a successful save. It broadcasts a
 * user refresh, redraws the user info and dismisses loading, and it is skipped once the activity
 * is finishing.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final ZallalinEditUserConfigActivity activity;

	RefreshHandler(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity) {
		this.activity = zallalinEditUserConfigActivity;
	}

	public final void handleMessage(Message message) {
		if (message.what == 100 && this.activity != null && !this.activity.isFinishing()) {
			Intent intent = new Intent();
			intent.setAction("broadcast_user_refresh_data");
			this.activity.sendBroadcast(intent);
			this.activity.refreshUserInfo();
			this.activity.dismissLoading();
		}
	}
}
