package com.zallalin.wanwan.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a user row: title, subtitle, time, info, count and icon.
 */
final class UserViewHolder {
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	TextView infoView;
	TextView countView;
	ImageView iconView;
	final InterestCircleAdapter circleAdapter;

	UserViewHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
