/*
 * Per-row view cache for the product adapter, holding one row's name, count and price text views.
 */
package com.zallalin.wanwan.activity;

import android.widget.TextView;

final class OrderState2ProductHolder {

	OrderState2ProductHolder(OrderState2ProductAdapter orderState2ProductAdapter) {
		adapter = orderState2ProductAdapter;
	}

	TextView nameView, countView, priceView;
	
	final OrderState2ProductAdapter adapter;
}
