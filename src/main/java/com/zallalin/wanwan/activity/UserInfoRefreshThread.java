/*
 * Thread that reloads the current user by id, stores it through updateCurrentUser and then sends
 * empty message 11 to TabMoreFm's handler. currentUser must be non-null when it runs.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.UserUtil;

public final class UserInfoRefreshThread extends Thread {
	final TabMoreFm fragment;
	
	public UserInfoRefreshThread(TabMoreFm fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		UserUtil.updateCurrentUser(UserUtil.fetchOtherUser(UserUtil.currentUser.getUserId(), UserUtil.currentUser.getUserId()));
		fragment.handler.sendEmptyMessage(11);
	}
}
