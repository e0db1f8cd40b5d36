/*
 * Caches the views of one system-message row (avatar, title, content, count, time, detail, state,
 * container and divider) and keeps a reference to its MsgSysAdapter. The byte constructor only
 * forwards to the private one.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MsgSysViewHolder {
	ImageView avatarView;
	TextView titleView;
	TextView contentView;
	TextView countView;
	TextView timeView;
	TextView detailView;
	TextView stateView;
	LinearLayout containerLayout;
	View divider;
	final MsgSysAdapter adapter;
	private MsgSysViewHolder(MsgSysAdapter adapter) {
		this.adapter = adapter;
	}

	MsgSysViewHolder(MsgSysAdapter adapter, byte flag) {
		this(adapter);
	}

}
