/*
 * Holds the title, subtitle, avatar and badge views of one circle row, together with the adapter
 * that created the holder.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

final class CircleItemHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView avatarView;
	ImageView badgeView;
	final InterestCircleAdapter circleAdapter;

	CircleItemHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
