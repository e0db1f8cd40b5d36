/*
 * Confirm button of TabShopFragment2's city popup. It closes the popup if it is open and, when a
 * located city id exists, makes that city the selection.
 */
package com.zallalin.wanwan.activity;

import android.text.TextUtils;
import android.view.View;

final class ShopCityConfirmClickListener2 implements View.OnClickListener {

	final TabShopFragment2 fragment;
	
	ShopCityConfirmClickListener2(TabShopFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(fragment.addressPopup != null && fragment.addressPopup.isShowing()) {
			fragment.addressPopup.dismiss();
		}
		
		// With an id present, the static selectedCityId and name are set, then the label, the
		// adapter highlight and the saved city are updated; an empty id changes nothing beyond
		// closing the popup.
		if(!TextUtils.isEmpty(fragment.locationCityId)) {
			TabShopFragment2.selectedCityId = fragment.locationCityId;
			fragment.selectedCityName = fragment.locationCityName;
			
			fragment.locationText.setText(fragment.selectedCityName);
			fragment.addressAdapter.setSelectedName(TabShopFragment2.selectedCityId);
			TabShopFragment2.saveSelectedCity(fragment, TabShopFragment2.selectedCityId, fragment.selectedCityName);
		}
	}
}
