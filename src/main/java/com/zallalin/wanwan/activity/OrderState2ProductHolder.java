package com.zallalin.wanwan.activity;

import android.widget.TextView;

/**
 * Caches the three text views of one product row; it is stored as the row view's tag.
 */
final class OrderState2ProductHolder {

	OrderState2ProductHolder(OrderState2ProductAdapter orderstate2productadapter) {
		adapter = orderstate2productadapter;
	}

	TextView nameView, countView, priceView;
	
	final OrderState2ProductAdapter adapter;
}
