/*
 * Dismisses the member activity's dialog whenever any message arrives, as long as the dialog
 * exists and is showing; the message itself is not read.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class MemberProgressHandler extends Handler {
	final QuanziMemberActivity activity;

	MemberProgressHandler(QuanziMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if ((this.activity.dialog != null) && (this.activity.dialog.isShowing()))
			this.activity.dialog.dismiss();
	}
}
