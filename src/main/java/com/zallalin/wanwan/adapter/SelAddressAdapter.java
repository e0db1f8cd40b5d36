/*
 * Backs a city list: each row shows a city's code, and its image is visible only when the city's
 * name equals the selected name; setCities and setSelectedName both refresh through
 * notifyDataSetChanged.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.City;

import java.util.ArrayList;
import java.util.List;

public class SelAddressAdapter extends BaseAdapter {

	/**
	 * Created once and never reassigned; setCities clears and refills this same list.
	 */
	private List<City> cities = new ArrayList<City>();
	private Context context;

	private String selectedName = null;

	public SelAddressAdapter(Context context) {
		this.context = context;
	}

	public final City getCity(int pos) {
		return cities == null ? null : cities.get(pos);
	}

	/**
	 * Forwards to setSelectedName, so the argument is compared with city names, not ids or codes.
	 */
	public final void setSelectedCityId(String sname) {
		setSelectedName(sname);
	}

	public final void setSelectedName(String sname) {
		selectedName = sname;
		notifyDataSetChanged();
	}

	public final void setCities(List<City> lists) {
		cities.clear();
		// Copies the entries, so later edits to the caller's list do not reach the adapter.
		cities.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int pos) {
		return getCity(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup par) {
		SelAddressViewHolder holder;

		// Only a fresh row is inflated and given a holder tag; a recycled convertView brings back
		// the holder stored here.
		if (convertView == null) {
			holder = new SelAddressViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.tab_address_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.address_code);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (SelAddressViewHolder) convertView.getTag();
		}

		City city = getCity(pos);

		if (city != null) {
			holder.textView.setText(city.getCode());

			if (selectedName != null && selectedName.equals(city.getName()))
				holder.imageView.setVisibility(View.VISIBLE);
			else
				holder.imageView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
