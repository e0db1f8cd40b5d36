/*
 * Caches a single title TextView for one row, linked to its adapter.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.TextView;

final class TitleHolder {
	TextView titleView;
	final InterestCircleAdapter circleAdapter;

	TitleHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
