/*
 * Shows TabShopFragment2's title text on a true toggle and hides it on false. Visibility changes
 * only between GONE and VISIBLE, so an INVISIBLE title stays unchanged.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.view.shop.OnToggleListener;

final class ShopVisibilityListener2 implements OnToggleListener {

	final TabShopFragment2 fragment;
	
	ShopVisibilityListener2(TabShopFragment2 fragment) {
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
