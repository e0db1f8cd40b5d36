package com.zallalin.wanwan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.zallalin.wanwan.bean.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends to send a gift to, one row each with the friend's name; clicks go through the owner's handler.
 */
public final class FriendAdapter2 extends BaseAdapter {

	final Context context;
	final Handler handler;
	final List<Friend> items = new ArrayList<Friend>();

	public FriendAdapter2(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getName());
		return convertView;
	}
}
