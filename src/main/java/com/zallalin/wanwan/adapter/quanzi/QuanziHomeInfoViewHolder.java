/*
 * Caches the avatar and five text views of one QuanziHomeAdapter row for reuse when the row is
 * recycled.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.ImageView;
import android.widget.TextView;

final class QuanziHomeInfoViewHolder {
	final QuanziHomeAdapter adapter;
	ImageView avatar;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView statusView;
	TextView countView;

	QuanziHomeInfoViewHolder(QuanziHomeAdapter adapter) {
		this.adapter = adapter;
	}
}
