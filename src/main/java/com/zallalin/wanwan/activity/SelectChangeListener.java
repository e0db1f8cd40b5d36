/*
 * Fills DynUserSelActivity's applicant list when a load finishes. Both refresh and load-more
 * indicators stop first, so they end even when the load failed.
 */
package com.zallalin.wanwan.activity;

import java.util.List;

import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.task.SelectCallback;

/**
 * Shows the loaded applicants of the activity and ends the list's refresh.
 */
final class SelectChangeListener implements SelectCallback {
	final DynUserSelActivity activity;

	SelectChangeListener(DynUserSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUsersLoaded(int index, List<User> users) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// A null list means the load failed; the current rows and count stay as they were.
		if (users == null) {
			activity.showToast("网络异常");
			return;
		}
		activity.adapter.replaceUsers(users);
		activity.adapter.notifyDataSetChanged();
		// The count is this list's size, so 12 users show "12".
		activity.countText.setText(String.valueOf(users.size()));
	}
}
