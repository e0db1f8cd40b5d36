package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.Group;

/**
 * Loads the group of the chat by its chat id: found gives message 4, gone gives message 5.
 */
final class RefreshRunnable implements Runnable {
	final DynMsgActivity activity;

	RefreshRunnable(DynMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Group group = WanquanApi.getGroupByChatId(activity.groupId);
		if (group != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(4, group));
		} else {
			activity.handler.sendEmptyMessage(5);
		}
	}
}
