/*
 * Passes each page the ViewPager settles on to QuanZiHomeActivity.switchTab, so tab state follows
 * swipes; scroll progress and state changes are ignored.
 */
package com.zallalin.wanwan.activity.circle;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final QuanZiHomeActivity activity;
	
	HomePageChangeListener(QuanZiHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		activity.switchTab(position);
	}
	
}
