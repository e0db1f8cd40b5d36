package com.zallalin.wanwan.activity;

import java.util.List;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.User;

/**
 * Loads the members of the group (by its query id) and hands them to the screen as message 1.
 */
final class RefreshMembersTask implements Runnable {
	final DynMsgEditActivity activity;

	RefreshMembersTask(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List<User> users = WanquanApi.getWanquanMembers(activity.queryId, "1");
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1, users));
	}
}
