package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;

/**
 * Invites every selected applicant into the activity's group (member action "1"); reports 1 done
 * or 3 failed to the screen.
 */
final class InviteThread implements Runnable {
	final DynUserSelActivity activity;

	InviteThread(DynUserSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String[] ids = activity.selectedIds.split(",");
		for (String id : ids) {
			if ("".equals(id)) {
				continue;
			}
			BaseHttpResult result = WanquanApi.invitemember(id, activity.actId, "1");
			if (result == null || result.getCode() != 1000) {
				activity.handler.sendMessage(activity.handler.obtainMessage(3,
						result == null ? "网络异常" : result.getMsg()));
				return;
			}
		}
		activity.handler.sendEmptyMessage(1);
	}
}
