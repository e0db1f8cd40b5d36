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

	/** A fresh first page replaces the list (null empties it). */
	public final void setFriends(List<Friend> friends) {
		items.clear();
		if (friends != null) {
			items.addAll(friends);
		}
		notifyDataSetChanged();
	}

	/** A further page is appended. */
	public final void addFriends(List<Friend> friends) {
		items.addAll(friends);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		final Friend friend = items.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(friend.getName());
		// A tap hands the friend to the owner's handler (what 1: confirm the gift).
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.obtainMessage(1, friend).sendToTarget();
			}
		});
		return convertView;
	}
}
