/*
 * Fetches the category types for a city and a parent type in the background, then signals the
 * handler: 10 when a result came back, 11 when it did not. It stores the result's bigname for the
 * title. A non-empty type list becomes the activity's list, with an entry named "0" and coded "附近"
 * put first. An empty or missing list leaves the previous list in place.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MoreBarCityLoadRunnable implements Runnable {
	final MoreBarActivity activity;

	MoreBarCityLoadRunnable(MoreBarActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final void run() {
		String address2 = Constant.getFatherType2Url;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cityid", this.activity.cityId);
		params.put("parentid", this.activity.fatherObjId);
		Map<String, Object> result = CommonUtil.fetchMorebarTypes(address2,
				params);
		if (result != null) {
			List<City> brands = (List<City>) result.get("typeList");
			activity.fatherIdHolder = (String) result.get("bigname");
			if (brands != null && brands.size() > 0) {
				activity.cities = brands;
				City city = new City();
				city.setName("0");
				city.setCode("附近");
				activity.cities.add(0, city);
			}
			activity.handler.sendEmptyMessage(10);
		} else {
			activity.handler.sendEmptyMessage(11);
		}
	}
}
