package com.zallalin.wanwan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

/**
 * Caches one user row's views. It is built through the byte constructor because the one-argument
 * constructor is private.
 */
final class DynUserViewHolder {
	// 头像
	UserHeadLayout headView;
	// 姓名
	TextView nameView;
	// 年龄
	TextView ageView;
	// 性别
	SexView sexView;
	RelativeLayout rootLayout;

	final DynUserAdapter adapter;

	DynUserViewHolder(DynUserAdapter adapter) {
		this.adapter = adapter;
	}

	// Lets the adapter create the holder despite the private constructor.
	DynUserViewHolder(DynUserAdapter adapter, byte ignored) {
		this(adapter);
	}
}
