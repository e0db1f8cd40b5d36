/*
 * Answers whether the home view may scroll by delta by asking the pager adapter about the
 * ViewPager's current page.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.home.ScrollCallback;

final class HomeTabSwitchListener implements ScrollCallback {
	
	final TabShopFragment fragment;
	
	HomeTabSwitchListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean canScroll(int delta) {
		return fragment.pagerAdapter.canScroll(
				fragment.viewPager.getCurrentItem(), delta);
	}
}
