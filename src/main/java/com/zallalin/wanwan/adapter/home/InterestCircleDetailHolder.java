/*
 * View cache for an InterestCircleAdapter detail row: name, content, time, titles, several
 * counters and a footer view. The constructor sets only the adapter reference.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.widget.TextView;

final class InterestCircleDetailHolder {

	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView replyCountView;
	TextView shareCountView;
	TextView likeCountView;
	View footerView;

	final InterestCircleAdapter adapter;

	InterestCircleDetailHolder(InterestCircleAdapter adapter) {
		this.adapter = adapter;
	}

}
