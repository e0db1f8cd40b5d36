/*
 * Caches a parent order row's views: the root view plus title and count texts.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.TextView;

final class TakeOrderParentHolder {

	TakeOrderParentHolder(TakeOrderParentAdapter adapter) {
		this.adapter = adapter;
	}

	View rootView;

	TextView titleView;

	TextView countView;

	final TakeOrderParentAdapter adapter;
}
