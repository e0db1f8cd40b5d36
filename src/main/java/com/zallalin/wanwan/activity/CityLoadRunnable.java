package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

/**
 * Loads the city list (Constant.listCityUrl, up to three attempts) off the UI thread and hands it
 * to the handler as message 1.
 */
final class CityLoadRunnable implements Runnable {

	final TabIndexNewFm fragment;

	CityLoadRunnable(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		List<City> cities = null;
		for (int i = 0; i < 3; i++) {
			cities = CommonUtil.fetchSelCityList(Constant.listCityUrl);
			if (cities != null && cities.size() > 0) {
				break;
			}
		}
		fragment.handler.sendMessage(fragment.handler.obtainMessage(1, cities));
	}
}
