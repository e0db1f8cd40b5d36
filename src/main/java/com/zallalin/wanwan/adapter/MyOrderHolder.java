/*
 * Groups the views of one order row so they can be reached through one object instead of being
 * found again by id on each bind; every view field starts null.
 */
package com.zallalin.wanwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one order row, filled in by MyOrderAdapter after inflation.
 */
final class MyOrderHolder {
	ImageView image;
	ImageView avatar;
	TextView nameText;
	TextView statusText;
	TextView dateText;
	TextView priceText;
	TextView productNameText;
	TextView statusTimeText;
	TextView totalText;
	TextView leftBtn;
	TextView iconText;
	TextView rightBtn;
	TextView tipsText;
	TextView productNumText;
	TextView biosText;
	TextView payBtn;
	LinearLayout tipsLayout;
	View grayBackView;
	View productItemView;

	/**
	 * The owning adapter, fixed at construction.
	 */
	final MyOrderAdapter adapter;

	MyOrderHolder(MyOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
