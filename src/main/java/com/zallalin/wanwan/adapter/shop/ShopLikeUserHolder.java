/*
 * Caches a user row's views: the UserHeadLayout head, the name text, a SexView and an info text.
 */
package com.zallalin.wanwan.adapter.shop;

import android.widget.TextView;

import com.zallalin.wanwan.view.SexView;
import com.zallalin.wanwan.view.UserHeadLayout;

final class ShopLikeUserHolder {

	ShopLikeUserHolder(ShopLikeUserAdapter adapter) {
		this.adapter = adapter;
	}

	UserHeadLayout headView;

	TextView nameView;

	SexView sexView;

	TextView infoView;

	final ShopLikeUserAdapter adapter;
}
