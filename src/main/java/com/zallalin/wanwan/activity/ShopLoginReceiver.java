/*
 * Broadcast receiver that resets TabShopFragment's default tabs only while a current user with a
 * non-empty user id exists; otherwise the broadcast is ignored.
 */
package com.zallalin.wanwan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.wanwan.util.UserUtil;

@SuppressLint("DefaultLocale") final class ShopLoginReceiver extends BroadcastReceiver {
	
	final TabShopFragment fragment;
	
	ShopLoginReceiver(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(UserUtil.currentUser != null 
				&& !TextUtils.isEmpty(UserUtil.currentUser.getUserId())) {
			
			fragment.setDefaultTabs();
		}
	}
}
