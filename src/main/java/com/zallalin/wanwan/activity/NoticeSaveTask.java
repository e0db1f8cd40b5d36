/*
 * Sends the edited notice on a worker thread through the general group info update, then reports
 * code 1000 as message 1 and any failure as message 2 with its text.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Saves the new group notice (newValue) as the group's introduction; 1 saved, 2 failed (obj: the
 * message).
 */
final class NoticeSaveTask implements Runnable {
	final DynMsgEditNameActivity activity;

	NoticeSaveTask(DynMsgEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// newValue is the sixth of the eleven trailing string fields; the rest are sent as empty
		// strings.
		BaseHttpResult result = WanquanApi.updateWanquanInfo(activity.groupId, UserUtil.currentUser.getId(),
				"", "", "", "", "", activity.newValue, "", "", "", "", "");
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
