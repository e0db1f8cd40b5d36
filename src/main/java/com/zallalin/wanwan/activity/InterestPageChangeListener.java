/*
 * Keeps the interest-circle fragment's tabs in step with its ViewPager. Each newly selected page
 * index is passed to selectTab, and scroll progress and state changes are ignored.
 */
package com.zallalin.wanwan.activity;

import android.support.v4.view.ViewPager;

final class InterestPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final TabInterestCircleFragment2 fragment;
	
	InterestPageChangeListener(TabInterestCircleFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position) {
		fragment.selectTab(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
