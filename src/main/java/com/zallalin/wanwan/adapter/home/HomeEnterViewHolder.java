/*
 * View cache for HomeEnterAdapter rows: a container, a rounded cover image and a title. The
 * constructor only keeps the adapter reference, so the fields stay null until assigned.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.view.XCRoundRectImageView;

final class HomeEnterViewHolder {
	View container;
	XCRoundRectImageView coverView;
	TextView titleView;

	final HomeEnterAdapter adapter;

	HomeEnterViewHolder(HomeEnterAdapter adapter) {
		this.adapter = adapter;
	}
}
