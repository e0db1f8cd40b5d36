package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.Friend;

/**
 * Told which action was chosen for a friend of a FriendAdapter list.
 */
public interface FriendActionListener {
	void onFriendAction(Friend friend, int action);
}
