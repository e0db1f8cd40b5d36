/*
 * Receives the shop content's callbacks for TabShopFragment. It hides a visible loading view once
 * loading completes, fades the search view with the scroll offset, and shows or hides the location
 * container to match the title flag.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.activity.fragment.shop.ScrollCallback;

final class TabShopScrollListener implements ScrollCallback {
	final TabShopFragment fragment;
	
	TabShopScrollListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadComplete() {
		if(fragment.loadingView.getVisibility() == View.VISIBLE) {
			fragment.loadingView.hideLoading();
		    fragment.loadingView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onOffsetChanged(float percent) {
		if(fragment.searchView != null) {
			// percent is used directly as alpha, so 0 makes the search view fully transparent and
			// 1 fully opaque.
			fragment.searchView.setAlpha(percent);
		}
	}
	
	@Override
	public void onTitleVisibilityChanged(boolean flag) {
		// A null container is skipped, and visibility is set only when it differs from the wanted
		// VISIBLE or GONE value.
		if(fragment.locationContainer != null && 
				fragment.locationContainer.getVisibility() != (flag ? View.VISIBLE : View.GONE)) {
			fragment.locationContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}
}
