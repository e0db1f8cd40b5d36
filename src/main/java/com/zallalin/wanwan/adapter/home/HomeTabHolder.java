/*
 * View holder for a horizontal tab with a container, title and subtitle. The constructor does not
 * look these up, so they stay null until assigned.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

final class HomeTabHolder extends ViewHolder {

	View container;
	TextView titleView;
	TextView subtitleView;

	public HomeTabHolder(View itemView) {
		super(itemView);
	}

}
