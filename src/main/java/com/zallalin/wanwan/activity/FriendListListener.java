package com.zallalin.wanwan.activity;

import me.maxwin.view.d;

/**
 * Pull to refresh reloads page 1; loading more fetches the next page until the last one.
 */
final class FriendListListener implements d {
	final MyFriendsActivity activity;

	FriendListListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.loadTask = new FriendLoadTask(activity, 1);
		activity.loadTask.execute();
	}

	@Override
	public final void b() {
		if (activity.noMoreData) {
			activity.listView.w();
			return;
		}
		activity.loadTask = new FriendLoadTask(activity, activity.pageIndex + 1);
		activity.loadTask.execute();
	}
}
