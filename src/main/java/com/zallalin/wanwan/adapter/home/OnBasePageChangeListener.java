/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so a subclass can
 * override just the ones it uses.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v4.view.ViewPager;

public class OnBasePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
	
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
    }

    @Override
    public void onPageSelected(int index) {
	
    }

}
