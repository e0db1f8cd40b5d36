/*
 * Fetches the city list from the bar-city query URL on whichever thread runs it, then posts the
 * list to the add-friends handler as a message with what 0.
 */
package com.zallalin.wanwan.activity.search;

import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

final class CityLoader implements Runnable {
	final ActivityAddFriends activity;

	CityLoader(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List<City> result = CommonUtil.fetchCityList(Constant.queryBarCityUrl);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, result));
	}
}
