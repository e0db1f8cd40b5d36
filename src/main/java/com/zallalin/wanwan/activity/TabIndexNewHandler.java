package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallalin.wanwan.bean.City;

import java.util.List;

/**
 * 1: the city list arrived (obj). The stored city is chosen when it is in the list, else the first
 * one; the list then loads from page 1.
 */
final class TabIndexNewHandler extends Handler {

	final TabIndexNewFm fragment;

	TabIndexNewHandler(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 1 || fragment.activity == null) {
			return;
		}
		List<City> cities = (List<City>) msg.obj;
		fragment.cities = cities;
		if (fragment.cityAdapter != null) {
			fragment.cityAdapter.notifyDataSetChanged();
		}
		if (cities != null && cities.size() > 0 && TextUtils.isEmpty(fragment.cityId)) {
			String stored = fragment.prefs.getString("cityid", "");
			City chosen = cities.get(0);
			for (City city : cities) {
				if (stored.equals(city.getCode())) {
					chosen = city;
					break;
				}
			}
			fragment.cityId = chosen.getCode();
			fragment.cityName = chosen.getName();
			fragment.cityView.setText(fragment.cityName);
		}
		fragment.loadPage(1);
	}
}
