/*
 * Backs a list of addresses, showing each one's district in a reused row whose background marks at
 * most one selected position. setAddresses replaces the data and setSelectedPosition moves the
 * mark, and each asks the list to redraw. getView reads both the list and the selected position on
 * every bind.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private Context			context;
	private List<Address> addresses = new ArrayList<Address>();
	/**
	 * -1 matches no position, so until a selection is made every row gets the default background.
	 */
	private int selectedPosition = -1;
	public AddressAdapter(Context c) {
		context = c;
	}
	
	public void setSelectedPosition(int position) {//为当前选中的item添加标注
		this.selectedPosition = position;
		notifyDataSetChanged();
	}
	
	private Address getAddress(int position) {
		Address address = null;
		if (addresses != null) {
			address = addresses.get(position);
		}
		
		return address;
	}

	/**
	 * Clears the adapter's own list and copies the given items into it, so the caller's list is
	 * not kept; the argument must not be null.
	 */
	public void setAddresses(List<Address> addresses) {
		if (this.addresses != null) {
			this.addresses.clear();
		}

		this.addresses.addAll(addresses);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (addresses != null) {
			count = addresses.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		
		return getAddress(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView  == null) {
			holder = new AddressViewHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.area_item, null);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.area_item);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);

		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		Address address = getAddress(position);
		if (address != null) {
			holder.titleView.setText(address.getDistrict());

			int color;
			// Both branches set a colour, so a reused row that was highlighted at another position
			// is reset here.
			if(selectedPosition == position)//当前选中位置
			{
				color = context.getResources().getColor(R.color.bg_green);
			}
			else
			{
				color = context.getResources().getColor(R.color.city_list_default_bg);
			}
			holder.rowLayout.setBackgroundColor(color);
		}

		return convertView;
	}

}
