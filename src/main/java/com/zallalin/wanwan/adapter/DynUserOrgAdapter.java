/*
 * List adapter for organiser users. setUsers fills the items list, either replacing or appending,
 * and notifies the list. getView shows each user's name in a platform simple_list_item_1 row and
 * reuses recycled rows.
 */
package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.zallalin.wanwan.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisers of an activity, one row each with the user's name.
 */
public final class DynUserOrgAdapter extends BaseAdapter {

	final Context context;
	final Handler handler;
	final List<User> items = new ArrayList<User>();

	public DynUserOrgAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** A fresh first page replaces the rows; a later page is appended. */
	public final void setUsers(List<User> users, boolean fresh) {
		if (fresh) {
			items.clear();
		}
		// users must not be null; with fresh set and an empty list, the rows are simply cleared.
		items.addAll(users);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with a user across setUsers calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is given; a recycled row just has its
			// text replaced.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getName());
		return convertView;
	}
}
