/*
 * Caches the views of one user row: a content view, avatar and badge images, name, city and age
 * texts, a SexView and a StartView rating.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.shop.StartView;

final class PackSetUserHolder {

	PackSetUserHolder(PackSetUserListAdapter adapter) {
		this.adapter = adapter;
	}

	View contentView;

	ImageView avatarView;

	ImageView badgeView;

	TextView nameView;

	TextView cityView;

	TextView ageView;
	SexView sexView;

	StartView ratingView;

	final PackSetUserListAdapter adapter;
}
