/*
 * Caches the views of one circle row so CircleDetailAdapter can rebind a recycled row without
 * searching it again.
 */
package com.zallalin.wanwan.activity.circle;

import android.widget.ImageView;
import android.widget.TextView;

final class CircleViewHolder {

	CircleViewHolder(CircleDetailAdapter circleDetailAdapter) {
		adapter = circleDetailAdapter;
	}

	ImageView avatar;
	final CircleDetailAdapter adapter;
	TextView title;
	TextView subtitle;
	TextView detailText;
	TextView joinedBadge;
	TextView joinButton;
}
