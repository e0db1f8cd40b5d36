/*
 * Shows TabShopFragment's title text on a true toggle and hides it on false. It changes visibility
 * only from GONE to VISIBLE or the reverse, so an INVISIBLE title is left as it is.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.view.shop.OnToggleListener;

final class ShopVisibilityListener implements OnToggleListener {

	final TabShopFragment fragment;
	
	ShopVisibilityListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onToggle(boolean flag) {
		if(flag && fragment.titleText.getVisibility() == View.GONE) {
			fragment.titleText.setVisibility(View.VISIBLE);
		}
		else if(!flag && fragment.titleText.getVisibility() == View.VISIBLE) {
			fragment.titleText.setVisibility(View.GONE);
		}
	}
}
