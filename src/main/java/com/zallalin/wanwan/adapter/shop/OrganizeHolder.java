/*
 * Caches the views of one organize row: a header layout, the title, time, subtitle and status
 * texts, and an items layout.
 */
package com.zallalin.wanwan.adapter.shop;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrganizeHolder {

	OrganizeHolder(OrganizeAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout headerLayout;

	TextView titleView;

	TextView timeView;

	TextView subtitleView;

	TextView statusView;

	LinearLayout itemsLayout;

	final OrganizeAdapter adapter;
}
