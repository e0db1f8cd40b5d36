/*
 * Keeps references to the views of one DynMsgAdapter row together with that adapter; every view
 * field starts null and is filled in by whoever inflates the row, not by the constructors.
 */
package com.zallalin.wanwan.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DynMsgViewHolder {
	RelativeLayout bottomLayout;

	ImageView avatarView;
	ImageView iconView;

	TextView nickView;
	TextView dateView;
	// 标题
	TextView titleView;
	// 动态内容
	TextView contentView;
	// 第二个内容
	TextView contentSecond;

	TextView countView;
	TextView statusView;
	ImageView pictureView;
	TextView timeView;
	TextView replyNameView;
	TextView replyText;
	TextView replyTimeView;

	TextView extraTextOne;
	TextView extraTextTwo;
	RelativeLayout boxLayout1;
	RelativeLayout boxLayout2;
	RelativeLayout boxLayout3;
	FrameLayout frameLeft;
	FrameLayout frameRight;
	ImageView imageLeft;
	ImageView imageRight;

	ImageView replyIcon;
	RelativeLayout replyLayout;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;

	final DynMsgAdapter adapter;

	/**
	 * Both constructors end here; the byte overload only forwards, so the holder's state is the
	 * same either way.
	 */
	DynMsgViewHolder(DynMsgAdapter adapter) {
		this.adapter = adapter;
	}

	// Lets the adapter create the holder despite the private constructor.
	DynMsgViewHolder(DynMsgAdapter adapter, byte ignored) {
		this(adapter);
	}
}
