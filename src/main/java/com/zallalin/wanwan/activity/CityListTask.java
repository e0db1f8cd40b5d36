package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

/**
 * Loads the city list (Constant.listCityUrl, up to three attempts) into the city popup, then lets
 * the fragment pick the city and load the home data.
 */
final class CityListTask extends AsyncTask {

	final TabIndexShopFragment fragment;

	CityListTask(TabIndexShopFragment fragment) {
		this.fragment = fragment;
	}

	final void start(Object[] params) {
		execute(params);
	}

	final void stop() {
		cancel(true);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		List<City> cities = null;
		for (int i = 0; i < 3; i++) {
			cities = CommonUtil.fetchSelCityList(Constant.listCityUrl);
			if (cities != null && cities.size() > 0) {
				break;
			}
		}
		return cities;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<City> cities = (List<City>) result;
		super.onPostExecute(cities);
		if (isCancelled()) {
			return;
		}
		fragment.cities = cities;
		fragment.cityAdapter.setCities(cities);
		TabIndexShopFragment.onCitiesLoaded(fragment);
	}
}
