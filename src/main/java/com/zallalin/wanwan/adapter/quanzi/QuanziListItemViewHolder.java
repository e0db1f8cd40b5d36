/*
 * Caches the cover, two text views and arrow image of one QuanziListAdapter row for reuse.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.ImageView;
import android.widget.TextView;

final class QuanziListItemViewHolder {
	final QuanziListAdapter adapter;
	ImageView cover;
	TextView titleView;
	TextView subtitleView;
	ImageView arrowImage;

	QuanziListItemViewHolder(QuanziListAdapter adapter) {
		this.adapter = adapter;
	}
}
