/*
 * Caches the views of one content row: author name, avatar, time, text, four photo slots, a count,
 * a header, and the like, comment, share and more areas, all tied to the owning adapter.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ContentViewHolder {
	TextView nameView;
	ImageView avatarView;
	TextView timeView;
	TextView contentView;
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	ImageView photoView4;
	TextView countView;
	View headerView;
	View likeLayout;
	View commentLayout;
	View shareLayout;
	View moreLayout;
	final InterestCircleAdapter circleAdapter;

	ContentViewHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
