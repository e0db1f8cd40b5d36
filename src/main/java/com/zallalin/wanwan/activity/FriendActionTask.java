/*
 * Sends the unfollow request for one friend in the background and applies the outcome on the main
 * thread.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Unfollows a friend (action 2 of the list) and takes the row out of the list.
 */
final class FriendActionTask extends AsyncTask<Void, Void, BaseHttpResult> {
	final MyFriendsActivity activity;
	private final Friend friend;

	FriendActionTask(MyFriendsActivity activity, Friend friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	protected final BaseHttpResult doInBackground(Void... params) {
		return UserUtil.fetchUserExtra(String.valueOf(friend.getId()));
	}

	@Override
	protected final void onPostExecute(BaseHttpResult result) {
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			activity.showToast("网络异常");
		} else if (result.getCode() == 1000) {
			// Only code 1000 removes the row; the shortened list is given back to the adapter so
			// the view redraws. Every other outcome leaves the list unchanged.
			activity.friends.remove(friend);
			activity.friendAdapter.setFriends(activity.friends);
		} else {
			activity.showToast(result.getMsg());
		}
	}
}
