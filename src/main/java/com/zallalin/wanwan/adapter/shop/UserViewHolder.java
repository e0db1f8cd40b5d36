/*
 * RecyclerView holder that keeps only the avatar image, set by UserListAdapter.onCreateViewHolder.
 */
package com.zallalin.wanwan.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

final class UserViewHolder extends RecyclerView.ViewHolder {
	public UserViewHolder(View itemView) {
		super(itemView);
	}

	ImageView avatarView;
}
