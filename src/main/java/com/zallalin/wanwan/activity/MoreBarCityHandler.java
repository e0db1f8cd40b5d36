package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.bean.City;

/**
 * Message 10 builds one fragment per loaded city and selects the current one. Any other message
 * shows a network error.
 */
final class MoreBarCityHandler extends Handler {
	final MoreBarActivity activity;

	MoreBarCityHandler(MoreBarActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 10) {
			// 设置标题
			if (!TextUtils.isEmpty(activity.fatherIdHolder))
				activity.titleView.setText(activity.fatherIdHolder);

			activity.loadingContainer.setVisibility(View.VISIBLE);
			activity.loadingView.setVisibility(View.GONE);
			activity.loadingView.stopLoading();
			// Fragments are rebuilt from scratch on every load.
			activity.fragments.clear();
			int curCity = 0;

			// Offscreen limit is the smaller of 3 and the count minus one. E.g. 2 cities give 1
			// and 5 give 3. The ViewPager raises values below 1 to 1.
			int size = 3;
			if (activity.cities.size() <= 3) {
				if (activity.cities.size() > 0) {
					size = activity.cities.size() - 1;
				} else {
					size = 0;
				}
			}
			activity.categoryPager.setOffscreenPageLimit(size);

			for (int i = 0; i < activity.cities.size(); i++) {
				City city = activity.cities.get(i);
				// The entry whose name (the type id) equals objId becomes current. If there is no
				// match it is index 0; if there are several, the last one wins.
				if (city.getName().equals(activity.objId)) {
					curCity = i;
				}
				MoreBarFm fragment = new MoreBarFm();
				Bundle bundle = new Bundle();
				bundle.putString("f_type", activity.fatherObjId);
				// Each fragment gets the entry's name, the type id, as its "type".
				bundle.putString("type", city.getName());
				fragment.setArguments(bundle);
				activity.fragments.add(fragment);
			}
			activity.fragmentAdapter.setFragments(activity.fragments);
			activity.cityAdapter.setCities(activity.cities);
			activity.selectCategory(curCity);
		} else {
			activity.loadingView.showMessage("网络异常");
			activity.loadingView.stopLoading();
		}
	}
}
