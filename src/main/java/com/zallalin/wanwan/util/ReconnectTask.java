package com.zallalin.wanwan.util;

import com.zallalin.wanwan.chat.XmppConnection;

/**
 * Run after a failed send: drops the chat connection and opens a new one, then tells the
 * owner's handler (message 1) whether the new connection is up.
 */
final class ReconnectTask implements Runnable {
	final MsgUtil owner;

	ReconnectTask(MsgUtil owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		XmppConnection.disconnect();
		boolean connected = false;
		try {
			connected = XmppConnection.getConnection(owner.context).isConnected();
		} catch (RuntimeException e) {
			connected = false;
		}
		owner.handler.sendMessage(owner.handler.obtainMessage(1, Boolean.valueOf(connected)));
	}
}
