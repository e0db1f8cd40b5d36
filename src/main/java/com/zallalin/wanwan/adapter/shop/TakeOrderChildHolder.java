/*
 * Caches a child order row's views: a root view; title, time, price, original price, count and
 * status texts; and arrow, check and icon images.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class TakeOrderChildHolder {

	TakeOrderChildHolder(TakeOrderChildAdapter adapter) {
		this.adapter = adapter;
	}

	View rootView;

	TextView titleView;

	TextView timeView;

	TextView priceView;

	TextView originalPriceView;

	TextView countView;

	TextView statusView;

	ImageView arrowView;

	ImageView checkView;

	ImageView iconView;

	final TakeOrderChildAdapter adapter;
}
