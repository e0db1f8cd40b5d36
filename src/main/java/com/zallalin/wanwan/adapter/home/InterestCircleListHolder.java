/*
 * View holder for an interest circle row. InterestCircleListAdapter.onCreateViewHolder assigns its
 * public fields right after construction; this constructor does not.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class InterestCircleListHolder extends ViewHolder {

	public View topDivider;
	public View bottomDivider;
	public ImageView avatarView;
	public TextView nameView;
	public TextView descView;

	public InterestCircleListHolder(View itemView) {
		super(itemView);
	}
}
