package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;


/**
 * Pull to refresh reloads page 1; loading more fetches the next page until the last one.
 */
final class FriendListListener implements XListView.IXListViewListener {
	final MyFriendsActivity activity;

	FriendListListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadTask = new FriendLoadTask(activity, 1);
		activity.loadTask.execute();
	}

	@Override
	public final void onLoadMore() {
		if (activity.noMoreData) {
			activity.listView.stopLoadMore();
			return;
		}
		activity.loadTask = new FriendLoadTask(activity, activity.pageIndex + 1);
		activity.loadTask.execute();
	}
}
