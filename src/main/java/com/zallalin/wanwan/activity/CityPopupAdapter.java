/*
 * Shows the fragment's cities in a list using the platform's one-line row layout; it reads the
 * list and the chosen cityId from the fragment on each call, so it keeps no copy of its own.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalin.wanwan.bean.City;

/**
 * The cities of the fragment's popup, one name per row; the chosen city is marked.
 */
final class CityPopupAdapter extends BaseAdapter {

	final TabIndexNewFm fragment;
	private final Context context;

	CityPopupAdapter(TabIndexNewFm fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows show before the cities arrive.
		return fragment.cities == null ? 0 : fragment.cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		City city = fragment.cities.get(position);
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(city.getName());
		// A row is marked only when its code equals the fragment's cityId; a city with a null code
		// is never marked.
		text.setSelected(city.getCode() != null && city.getCode().equals(fragment.cityId));
		return convertView;
	}
}
