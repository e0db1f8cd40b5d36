package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.Group;

/**
 * Loads the group of the given chat id and hands it to the screen as message 2.
 */
final class GroupInfoTask implements Runnable {
	final DynMsgEditActivity activity;
	private final String chatId;

	GroupInfoTask(DynMsgEditActivity activity, String chatId) {
		this.activity = activity;
		this.chatId = chatId;
	}

	@Override
	public final void run() {
		Group group = WanquanApi.getGroupByChatId(chatId);
		if (group != null) {
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(2, group));
		}
	}
}
