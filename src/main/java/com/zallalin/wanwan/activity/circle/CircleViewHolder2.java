/*
 * Holds the views of one picker row so getView can reuse an inflated row without looking its views
 * up again.
 */
package com.zallalin.wanwan.activity.circle;

import android.widget.ImageView;
import android.widget.TextView;

final class CircleViewHolder2 {
	ImageView avatarView;
	TextView nameView;
	TextView infoView;
	ImageView checkView;
	final InterestCircleSelAdapter adapter;
	CircleViewHolder2(InterestCircleSelAdapter adapter) {
		this.adapter = adapter;
	}
}
