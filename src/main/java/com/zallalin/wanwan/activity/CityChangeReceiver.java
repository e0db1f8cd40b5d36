/*
 * Broadcast receiver that refreshes TabShopFragment2's shop list and location text when the stored
 * city id changes.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class CityChangeReceiver extends BroadcastReceiver {
	final TabShopFragment2 fragment;

    CityChangeReceiver(TabShopFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent)
    {
        String cityid = fragment.prefs.getString("cityid", "");
        // An empty stored id, or one equal to the static selectedCityId, is ignored, so repeated
        // broadcasts for the same city cause no reload.
        if(!TextUtils.isEmpty(cityid) && !cityid.equals(TabShopFragment2.selectedCityId))
        {
        	TabShopFragment2.refreshShopList(fragment);
            fragment.updateLocationText();
        }
    }
}
