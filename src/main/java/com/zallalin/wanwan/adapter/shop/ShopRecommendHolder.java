/*
 * Caches a recommendation row's views: a root view, a cover image, and title, price, tag and sales
 * texts.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopRecommendHolder {

	ShopRecommendHolder(ShopRecommendListAdapter adapter) {
		this.adapter = adapter;
	}

	View rootView;

	ImageView coverView;

	TextView titleView;

	TextView priceView;

	TextView tagView;

	TextView salesView;

	final ShopRecommendListAdapter adapter;
}
