/*
 * View cache holding the title and subtitle views of an InterestCircelGridAdapter cell.
 */
package com.zallalin.wanwan.adapter.home;

import android.widget.TextView;

final class InterestCircleGridHolder {
	TextView titleView;
	TextView subtitleView;

	final InterestCircelGridAdapter adapter;

	InterestCircleGridHolder(InterestCircelGridAdapter adapter) {
		this.adapter = adapter;
	}

}
