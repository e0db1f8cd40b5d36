/*
 * Caches the single title view of a QuanziListAdapter row for reuse.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.TextView;

final class QuanziListViewHolder {
	final QuanziListAdapter adapter;
	TextView titleView;

	QuanziListViewHolder(QuanziListAdapter adapter) {
		this.adapter = adapter;
	}
}
