/*
 * Confirm button of TabShopFragment's city popup. It closes the popup if it is open and, when a
 * located city id exists, makes the located city the current selection.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;
import android.view.View;

final class ShopCityConfirmClickListener implements View.OnClickListener {

	final TabShopFragment fragment;
	
	ShopCityConfirmClickListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(fragment.addressPopup != null && fragment.addressPopup.isShowing()) {
			fragment.addressPopup.dismiss();
		}
		
		// The static id and the name are set first, then the label, adapter highlight, saved city
		// and default tabs are updated in that order. An empty id leaves the selection unchanged
		// once the popup is closed.
		if(!TextUtils.isEmpty(fragment.locationCityId)) {
			TabShopFragment.selectedCityId = fragment.locationCityId;
			fragment.selectedCityName = fragment.locationCityName;
			
			fragment.locationText.setText(fragment.selectedCityName);
			fragment.addressAdapter.setSelectedName(TabShopFragment.selectedCityId);
			TabShopFragment.saveSelectedCity(fragment, TabShopFragment.selectedCityId, fragment.selectedCityName);
			fragment.setDefaultTabs();
		}
	}
}
