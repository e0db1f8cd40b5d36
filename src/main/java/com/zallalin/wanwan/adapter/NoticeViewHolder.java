package com.zallalin.wanwan.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one notice row, filled in by NoticeAdapter after inflation.
 */
final class NoticeViewHolder {
	RelativeLayout detailLayout;
	TextView titleView;
	RelativeLayout goLayout;
	ImageView goImage;
	TextView contentView;
	TextView gotoView;

	final NoticeAdapter adapter;

	NoticeViewHolder(NoticeAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
