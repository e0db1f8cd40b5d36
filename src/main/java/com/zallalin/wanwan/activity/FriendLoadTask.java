package com.zallalin.wanwan.activity;

import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.bean.Friends;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads one page (20 rows) of the signed-in user's friends of the screen's kind (fromType) and
 * shows it: page 1 replaces the list, later pages append.
 */
final class FriendLoadTask extends AsyncTask<Void, Void, Friends> {
	final MyFriendsActivity activity;
	private final int page;

	FriendLoadTask(MyFriendsActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected final Friends doInBackground(Void... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		SharedPreferences prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		return UserUtil.fetchFriends(UserUtil.currentUser.getId(), page, activity.fromType,
				prefs.getString("longitude", ""), prefs.getString("latitude", ""));
	}

	@Override
	protected final void onPostExecute(Friends result) {
		if (isCancelled()) {
			return;
		}
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (result == null) {
			activity.showToast("网络异常");
			return;
		}
		List<Friend> list = result.getList();
		if (page == 1) {
			activity.friends.clear();
		}
		if (list != null) {
			activity.friends.addAll(list);
		}
		activity.pageIndex = page;
		// Fewer than 20 rows means the last page.
		activity.noMoreData = list == null || list.size() < 20;
		activity.listView.setLoadMoreEnabled(!activity.noMoreData);
		activity.friendAdapter.setFriends(activity.friends);
	}
}
