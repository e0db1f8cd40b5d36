/*
 * View cache for a text row of InterestCircleAdapter, with name, count, footer and divider views.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.widget.TextView;

final class InterestCircleTextHolder {
	TextView nameView;
	TextView countView;
	View footerView;
	View dividerView;

	final InterestCircleAdapter adapter;

	InterestCircleTextHolder(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}
}
