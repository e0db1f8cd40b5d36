package com.zallalin.wanwan.adapter;

import android.widget.RelativeLayout;

import com.zallalin.wanwan.view.AutoMessageViewPager;
import com.zallalin.wanwan.view.PagerPointView;

/**
 * Header views for the shop tab: the pager, its page indicator and their container.
 */
final class TabShopHeaderHolder {
	AutoMessageViewPager viewPager;
	PagerPointView pointView;
	RelativeLayout container;
}
