/*
 * Caches a row's root view and its title TextView, together with the owning adapter.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.widget.TextView;

final class TitleViewHolder {
	View itemView;
	TextView titleView;
	final InterestCircleAdapter circleAdapter;

	TitleViewHolder(InterestCircleAdapter adapter) {
		circleAdapter = adapter;
	}

}
