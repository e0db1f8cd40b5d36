/*
 * Caches the title, content and divider views of one QuanziHomeAdapter row for reuse.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.view.View;
import android.widget.TextView;

final class QuanziHomeTextViewHolder {
	final QuanziHomeAdapter adapter;
	TextView titleView;
	TextView contentView;
	View dividerView;

	QuanziHomeTextViewHolder(QuanziHomeAdapter adapter) {
		this.adapter = adapter;
	}
}
