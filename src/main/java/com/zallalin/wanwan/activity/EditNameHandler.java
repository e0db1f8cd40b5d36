package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 1 saved: returns the new name (result 11, "groupname") or notice (result 13, "groupnotice");
 * 2 failed: shows the message and enables confirm again.
 */
final class EditNameHandler extends Handler {
	final DynMsgEditNameActivity activity;

	EditNameHandler(DynMsgEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent data = new Intent();
			if (activity.isNoticeMode()) {
				data.putExtra("groupnotice", activity.newValue);
				activity.setResult(13, data);
			} else {
				data.putExtra("groupname", activity.newValue);
				activity.setResult(11, data);
			}
			activity.finish();
		} else if (msg.what == 2) {
			activity.confirmButton.setClickable(true);
			activity.showToast((String) msg.obj);
		}
	}
}
