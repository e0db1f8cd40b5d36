/*
 * Broadcast receiver that checks the "cityid" saved in the fragment's preferences. Only when it is
 * non-empty and differs from the static selectedCityId does it re-run fetchCityLocation and then
 * updateLocationText.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ShopCityChangeReceiver extends BroadcastReceiver {
	
	final TabShopFragment fragment;
	
	ShopCityChangeReceiver(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String cityId = fragment.prefs.getString("cityid", "");
		// Example: a stored empty id, or one equal to the current selection, leaves everything
		// unchanged.
		if(!TextUtils.isEmpty(cityId) && !cityId.equals(TabShopFragment.selectedCityId)) {
			fragment.fetchCityLocation();
			fragment.updateLocationText();
		}
	}
}
