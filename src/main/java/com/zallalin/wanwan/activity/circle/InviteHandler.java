/*
 * On message 1 it copies InviteHongbaoActivity's qrBitmap into the activity's shareInfo.
 * ShareInfoThread sends that message to the activity's handler after storing the bitmap.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class InviteHandler extends Handler {

	final InviteHongbaoActivity activity;

	InviteHandler(InviteHongbaoActivity inviteHongbaoActivity) {
		activity = inviteHongbaoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			activity.shareInfo.setBitmap(activity.qrBitmap);
		}
	}

}
