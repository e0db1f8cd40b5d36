package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.bean.Friends;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

/**
 * Loads one page of the friends the user follows (UserUtil.fetchFriends, type 2) at the screen's
 * page; flag 1 replaces the list, any other flag appends. The hint shows when nobody is there.
 */
final class GiftSendLoadTask extends AsyncTask {

	final ZallalinGiftSendActivity activity;
	private final int flag;

	GiftSendLoadTask(ZallalinGiftSendActivity activity, int flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		String[] location = UserUtil.getLocation(activity);
		return UserUtil.fetchFriends(UserUtil.currentUser.getUserId(), activity.page, 2,
				location == null ? "" : location[1], location == null ? "" : location[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Friends friends = (Friends) result;
		super.onPostExecute(friends);
		if (isCancelled()) {
			return;
		}
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		List<Friend> list = friends == null ? null : friends.getList();
		if (flag == 1) {
			activity.friendAdapter.setFriends(list);
		} else if (list != null) {
			activity.friendAdapter.addFriends(list);
		}
		activity.hintText.setVisibility(activity.friendAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
