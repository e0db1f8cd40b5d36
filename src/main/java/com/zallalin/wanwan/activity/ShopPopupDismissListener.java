/*
 * Restores TabShopFragment's title bar when the popup closes. It resets the title animation, shows
 * the search view and location text, and hides the mask and title text. Each view is checked for
 * null first, so views that do not exist yet are skipped.
 */
package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ShopPopupDismissListener implements PopupWindow.OnDismissListener {

	final TabShopFragment fragment;
	
	ShopPopupDismissListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		if(fragment.titleAnimView != null) {
			fragment.titleAnimView.reset();
		}
		if(fragment.searchView != null) {
			fragment.searchView.setVisibility(View.VISIBLE);
		}
		if(fragment.locationText != null) {
			fragment.locationText.setVisibility(View.VISIBLE);
		}
		if(fragment.maskView != null) {
			fragment.maskView.setVisibility(View.GONE);
		}
		if(fragment.titleText != null) {
			fragment.titleText.setVisibility(View.GONE);
		}
	}
}
