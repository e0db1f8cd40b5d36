/*
 * Sends the edited group name on a worker thread and reports to the activity's handler: code 1000
 * gives message 1, anything else gives message 2 with the text to show.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Saves the new group name (newValue); 1 saved, 2 failed (obj: the message).
 */
final class NameSaveTask implements Runnable {
	final DynMsgEditNameActivity activity;

	NameSaveTask(DynMsgEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// currentUser must be set, since its id is read without a check.
		BaseHttpResult result = WanquanApi.updateSetting(activity.groupId, UserUtil.currentUser.getId(), activity.newValue);
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
