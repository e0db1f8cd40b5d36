/*
 * Caches the name, count and price text views of one order detail row.
 */
package com.zallalin.wanwan.adapter.shop;

import android.widget.TextView;

final class OrderDetailHolder {

	OrderDetailHolder(OrderDetailAdapter owner) {
		this.owner = owner;
	}

	TextView nameView;

	TextView countView;

	TextView priceView;

	final OrderDetailAdapter owner;
}
