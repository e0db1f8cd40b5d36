package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 1 the invitations went out, 2 the turn-down notices went out, 3 inviting failed (obj: the
 * message). The buttons are enabled again in every case.
 */
final class SelHandler extends Handler {
	final DynUserSelActivity activity;

	SelHandler(DynUserSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.inviteButton.setClickable(true);
		activity.sendButton.setClickable(true);
		if (msg.what == 1) {
			activity.showToast("邀请已发送");
		} else if (msg.what == 2) {
			activity.showToast("通知已发送");
		} else if (msg.what == 3) {
			activity.showToast((String) msg.obj);
		}
	}
}
