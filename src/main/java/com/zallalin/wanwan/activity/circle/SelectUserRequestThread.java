/*
 * Runs operateMember off the UI thread with operation code "5" for the chosen user ids in
 * quanziId. It then posts the BaseHttpResult to the activity's handler as message 0, which
 * SelectUserResultHandler processes.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;

final class SelectUserRequestThread extends Thread {
	final QuanziSelectUserActivity activity;
	private final String userIds;

	SelectUserRequestThread(QuanziSelectUserActivity selectUserActivity, String ids) {
		this.activity = selectUserActivity;
		this.userIds = ids;
	}

	@Override
	public final void run() {
		super.run();
		BaseHttpResult result = WanquanApi.operateMember(this.userIds, this.activity.quanziId, "5");
		this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, result));
	}
}
