/*
 * Broadcast receiver that resets TabShopFragment's default tabs on every intent it receives,
 * without reading the intent.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShopRefreshReceiver extends BroadcastReceiver {
	
	final TabShopFragment fragment;
	
	ShopRefreshReceiver(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.setDefaultTabs();
	}
}
