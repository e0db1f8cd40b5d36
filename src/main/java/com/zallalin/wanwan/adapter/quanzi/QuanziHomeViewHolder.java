/*
 * Caches the view references of one QuanziHomeAdapter row, covering text fields, cover, badge and
 * icon images, three photo image views and three layout views, so the adapter can refill a
 * recycled row without repeated lookups.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class QuanziHomeViewHolder {
	final QuanziHomeAdapter adapter;
	ImageView coverImage;
	ImageView badgeImage;
	ImageView iconImage;
	TextView nameView;
	TextView descView;
	TextView timeView;
	TextView countView;
	TextView tagView;
	TextView priceView;
	View actionBar;
	View footerView;
	View dividerView;
	ImageView photoOne;
	ImageView photoTwo;
	ImageView photoThree;
	View layoutOne;
	View layoutTwo;
	View layoutThree;

	QuanziHomeViewHolder(QuanziHomeAdapter adapter) {
		this.adapter = adapter;
	}
}
