/*
 * Reports zero rows, so a ListView using it draws only its header and footer views; getView is
 * never asked for a row and just returns the recycled view it is given.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list without rows under the share page's header view.
 */
public final class UserEmptyAdapter extends BaseAdapter {

	final Context context;

	public UserEmptyAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
