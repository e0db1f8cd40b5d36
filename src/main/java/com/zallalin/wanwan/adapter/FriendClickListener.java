package com.zallalin.wanwan.adapter;

import com.zallalin.wanwan.bean.Friend;

/**
 * Told which friend of a FriendAdapter list was tapped.
 */
public interface FriendClickListener {
	void onFriendClick(Friend friend);
}
