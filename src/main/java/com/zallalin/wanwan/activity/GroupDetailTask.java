package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.Group;

/**
 * Reloads the screen's own group (by its chat id) and hands it over as message 2.
 */
final class GroupDetailTask implements Runnable {
	final DynMsgEditActivity activity;

	GroupDetailTask(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Group group = WanquanApi.getGroupByChatId(activity.groupId);
		if (group != null) {
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(2, group));
		}
	}
}
