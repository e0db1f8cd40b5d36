/*
 * Handles a tap on the current-city entry: copies the stored city id and city name from
 * preferences into the screen's keyword fields, then closes it.
 */
package com.zallalin.wanwan.activity.search;

import android.view.View;

final class CityClickListener implements View.OnClickListener {
	final ActivityAddFriends activity;

	CityClickListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchKeyword = activity.prefs.getString("cityid","");
		activity.lastKeyword = activity.prefs.getString("cityname","");
		activity.onBackPressed();
	}
}
