/*
 * On message 1 it copies InviteMemberActivity's qrBitmap into shareInfo, which must already exist.
 * InviteMemberThread sends this message to the activity's handler once the bitmap is stored.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class InviteMemberHandler extends Handler {
	final InviteMemberActivity activity;

	InviteMemberHandler(InviteMemberActivity inviteMemberActivity) {
		activity = inviteMemberActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.shareInfo.setBitmap(activity.qrBitmap);
		}
	}

}
