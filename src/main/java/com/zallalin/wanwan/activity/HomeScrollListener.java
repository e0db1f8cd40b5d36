/*
 * Follows the home view's scroll count and sets the fragment's location container to the same
 * vertical scroll offset; maxHeight is not used.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.home.OnCountChangeListener;

final class HomeScrollListener implements OnCountChangeListener {
	
	final TabShopFragment fragment;
	HomeScrollListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCountChanged(int currentY, int maxHeight) {
    	String logString = "onScroll currentY " + currentY;
    	
    	fragment.locationContainer.setScrollY(currentY);
	}
}
