/*
 * Caches the rounded avatar, status image, sex view and six text views of one QuanziMemberAdapter
 * row, so a recycled row is refilled without another findViewById pass.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.XCRoundRectImageView;

final class QuanziMemberViewHolder {
	final QuanziMemberAdapter adapter;
	XCRoundRectImageView avatar;
	TextView nameView;
	ImageView statusView;
	TextView ageView;
	SexView sexView;
	TextView distanceView;
	TextView signView;
	TextView timeView;
	TextView countView;

	QuanziMemberViewHolder(QuanziMemberAdapter adapter) {
		this.adapter = adapter;
	}
}
