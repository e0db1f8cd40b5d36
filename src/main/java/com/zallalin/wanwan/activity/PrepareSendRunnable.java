package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.chat.XmppConnection;

/**
 * Opens (or reuses) the chat connection before a message goes out.
 */
final class PrepareSendRunnable implements Runnable {
	final DynMsgActivity activity;

	PrepareSendRunnable(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.xmppConnection = XmppConnection.getConnection(activity);
		} catch (Exception e) {
		}
	}
}
