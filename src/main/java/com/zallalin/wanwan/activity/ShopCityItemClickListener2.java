/*
 * Handles a tap on a city in TabShopFragment2's popup. For an entry with a name, it closes the
 * popup if open, updates the label, adapter highlight and saved city, then restarts the home load.
 */
package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.City;

final class ShopCityItemClickListener2 implements AdapterView.OnItemClickListener {

	final TabShopFragment2 fragment;
	
	ShopCityItemClickListener2(TabShopFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		City selCity = fragment.addressAdapter.getCity(index);
		if(selCity != null && selCity.getName() != null) {
			if(fragment.addressPopup != null && fragment.addressPopup.isShowing()) {
				fragment.addressPopup.dismiss();
			}
			
			String cityName = selCity.getCode();
			String cityId = selCity.getName();
			
			fragment.locationText.setText(cityName);
			fragment.addressAdapter.setSelectedName(cityId);
			
			TabShopFragment2.saveSelectedCity(fragment, cityId, cityName);
			
			// The page index is reset to 1 before a fresh ShopHomeLoadTask is created and run, so
			// the new load starts from page one.
			fragment.pageIndex = 1;
			fragment.refreshTask = new ShopHomeLoadTask(fragment);
	        fragment.refreshTask.execute(new String[0]);
		}
	}
}
