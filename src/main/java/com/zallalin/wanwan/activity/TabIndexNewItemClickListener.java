package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.City;

/**
 * A city chosen in the popup: it becomes the fragment's city and the list loads from page 1.
 */
final class TabIndexNewItemClickListener implements AdapterView.OnItemClickListener {

	final TabIndexNewFm fragment;

	TabIndexNewItemClickListener(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = (City) fragment.cityAdapter.getItem(position);
		if (fragment.cityPopup != null && fragment.cityPopup.isShowing()) {
			fragment.cityPopup.dismiss();
		}
		fragment.cityId = city.getCode();
		fragment.cityName = city.getName();
		fragment.cityView.setText(fragment.cityName);
		fragment.cityAdapter.notifyDataSetChanged();
		fragment.loadPage(1);
	}
}
