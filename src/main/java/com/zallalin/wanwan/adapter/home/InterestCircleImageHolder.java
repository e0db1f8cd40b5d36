/*
 * View cache for the avatar and badge images in InterestCircleAdapter rows.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.ImageView;

final class InterestCircleImageHolder {
	ImageView avatarView;
	ImageView badgeView;

	final InterestCircleAdapter adapter;

	InterestCircleImageHolder(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}
}
