package com.zallalin.wanwan.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler of MsgUtil: message 1 carries whether the chat connection came back after a failed
 * send; when it did not, the user is told once.
 */
final class MsgHandler extends Handler {
	final MsgUtil owner;

	MsgHandler(MsgUtil owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1 && !Boolean.TRUE.equals(msg.obj)) {
			Toast.makeText(owner.context, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
