package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.MsgUtil;

/**
 * Sends the prepared text (msgText) to the group chat and records it; 2 sent, 3 failed.
 */
final class SendMsgRunnable implements Runnable {
	final DynMsgActivity activity;

	SendMsgRunnable(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean sent = new MsgUtil(activity).sendMessage(true, "0", "2", activity.groupId,
				activity.groupName, activity.msgText, "", "");
		activity.handler.sendEmptyMessage(sent ? 2 : 3);
	}
}
