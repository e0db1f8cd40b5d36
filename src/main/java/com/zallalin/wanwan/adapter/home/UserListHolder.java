/*
 * View holder for a user row. UserListAdapter assigns the public avatar, name and action fields
 * after construction.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class UserListHolder extends ViewHolder {

	public ImageView avatarView;
	public TextView nameView;
	public View actionView;

	public UserListHolder(View itemView) {
		super(itemView);
	}

}
