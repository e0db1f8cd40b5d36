/*
 * Caches a rank row's views: rank and avatar images plus name, level and score texts.
 */
package com.zallalin.wanwan.adapter.shop;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 店铺排名适配器Holder
 * 
 */
final class ShopRankHolder {

	ShopRankHolder(ShopRankAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView rankView;

	ImageView avatarView;

	TextView nameView;

	TextView levelView;

	TextView scoreView;

	final ShopRankAdapter adapter;
}
