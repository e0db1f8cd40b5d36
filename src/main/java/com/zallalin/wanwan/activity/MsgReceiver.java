package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new chat message was stored ("com.zallalin.wanwan.showmsgalert"): the group chat reloads its
 * messages.
 */
final class MsgReceiver extends BroadcastReceiver {
	final DynMsgActivity activity;

	MsgReceiver(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(1);
	}
}
