/*
 * Removes a member from the group when the owner presses that member's delete button. The mark is
 * cleared first, then a background thread calls the API with queryId and the member's id and
 * reports to uiHandler.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.adapter.DynMsgEditListener;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.User;

/**
 * The owner's delete button on a member: takes that member out of the group (5 done, 4 failed).
 */
final class MemberOperateListener implements DynMsgEditListener {
	final DynMsgEditActivity activity;

	MemberOperateListener(DynMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void deleteUser(final User user) {
		activity.memberAdapter.getSelectedUsers().remove(user.getId());
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseHttpResult result = WanquanApi.requestQuanzi(activity.queryId, user.getId());
				// Only code 1000 sends 5. A null result sends 4 with 网络异常, and any other code
				// sends 4 with the server's message.
				if (result != null && result.getCode() == 1000) {
					activity.uiHandler.sendEmptyMessage(5);
				} else {
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(4,
							result == null ? "网络异常" : result.getMsg()));
				}
			}
		}).start();
	}
}
