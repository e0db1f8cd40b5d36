package com.zallalin.wanwan.activity.circle;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final QuanZiHomeActivity activity;
	
	HomePageChangeListener(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int arg0) {
		// The tab index follows the selected page; scroll callbacks are ignored.
		activity.switchTab(arg0);
	}
	
}
