package com.zallalin.wanwan.adapter.castle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a castle row (two gift cells) in the row tag.
 */
final class CastleGiftViewHolder {
	final CastleAdapter adapter;
	View leftLayout;
	TextView titleView;
	TextView priceView;
	TextView socialTipView;
	ImageView imageView;
	View rightLayout;
	TextView titleView2;
	TextView priceView2;
	TextView socialTipView2;
	ImageView imageView2;

	CastleGiftViewHolder(CastleAdapter adapter) {
		this.adapter = adapter;
	}
}
