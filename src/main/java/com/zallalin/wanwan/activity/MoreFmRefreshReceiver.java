/*
 * Broadcast receiver that starts a new UserInfoRefreshThread for TabMoreFm on each intent, so
 * every broadcast reloads the current user on its own thread rather than the receiving one.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MoreFmRefreshReceiver extends BroadcastReceiver {
	
	final TabMoreFm fragment;
	
	MoreFmRefreshReceiver(TabMoreFm fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		//更新用户信息
    	UserInfoRefreshThread thread = new UserInfoRefreshThread(fragment);
		thread.start();
	}
}
