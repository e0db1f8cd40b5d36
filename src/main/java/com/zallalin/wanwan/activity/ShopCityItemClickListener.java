/*
 * Handles a tap on a city in a popup list, for either TabShopFragment or TabIndexShopFragment
 * depending on which constructor built it. Only one of the two fragment fields is used. A tapped
 * entry is ignored unless it has what its path needs: an id for the index fragment, or a name for
 * the shop fragment.
 */
package com.zallalin.wanwan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalin.wanwan.bean.City;

final class ShopCityItemClickListener implements AdapterView.OnItemClickListener {

	final TabShopFragment fragment;
	
	ShopCityItemClickListener(TabShopFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Set only by the TabIndexShopFragment constructor. When it is non-null, onItemClick takes
	 * that path and returns before touching fragment, which is null in that case.
	 */
	private TabIndexShopFragment indexFragment;

	// The city popup of TabIndexShopFragment: the chosen city becomes the selection and its home
	// data loads.
	ShopCityItemClickListener(TabIndexShopFragment indexFragment) {
		this.fragment = null;
		this.indexFragment = indexFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		if(indexFragment != null) {
			City city = indexFragment.cityAdapter.getCity(index);
			if(city != null && city.getId() != null) {
				if(indexFragment.cityPopup != null && indexFragment.cityPopup.isShowing()) {
					indexFragment.cityPopup.dismiss();
				}
				// The index path sets the static selectedCityId, the label and the adapter
				// highlight, then stores and starts a new HomeDataTask.
				TabIndexShopFragment.selectedCityId = city.getId();
				indexFragment.cityNameView.setText(city.getName());
				indexFragment.cityAdapter.setSelectedCityId(city.getId());
				indexFragment.homeTask = new HomeDataTask(indexFragment);
				indexFragment.homeTask.start(new Void[0]);
			}
			return;
		}
		// Shop path: the label gets the city name, the adapter highlights by code and the default
		// tabs are reset. saveSelectedCity stores the code and name last.
		City selCity = fragment.addressAdapter.getCity(index);
		if(selCity != null && selCity.getName() != null) {
			if(fragment.addressPopup != null && fragment.addressPopup.isShowing()) {
				fragment.addressPopup.dismiss();
			}
			
			String cityName = selCity.getName();
			String cityId = selCity.getCode();
			
			fragment.locationText.setText(cityName);
			fragment.addressAdapter.setSelectedName(cityId);
			fragment.setDefaultTabs();
			
			TabShopFragment.saveSelectedCity(fragment, cityId, cityName);
		}
	}
}
