package com.zallalin.wanwan.adapter.gift;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a gift order row in the row tag.
 */
final class GiftOrderViewHolder {
	final GiftOrderAdapter adapter;
	TextView titleView;
	TextView tipView;
	TextView nameView;
	TextView actionView;
	TextView timeView;
	ImageView headView;
	ImageView logoView;
	ImageView stateView;
	ImageView markView;

	GiftOrderViewHolder(GiftOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
