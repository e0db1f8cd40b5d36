/*
 * Closes QuanziMoreUserActivity's successDialog when any message arrives, as long as that dialog
 * exists and is still showing; the message's what and payload are ignored.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class MoreUserProgressHandler extends Handler {
	final QuanziMoreUserActivity activity;

	MoreUserProgressHandler(QuanziMoreUserActivity moreUserActivity) {
		this.activity = moreUserActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ((this.activity.successDialog != null) && (this.activity.successDialog.isShowing()))
			this.activity.successDialog.dismiss();
	}
}
