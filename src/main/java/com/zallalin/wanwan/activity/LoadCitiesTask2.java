/*
 * Loads the city list off the main thread for TabShopFragment2, with up to three tries. Unless
 * cancelled, it stores the list, sets up or reuses the address adapter, resolves the city location
 * and refreshes the location text. It then starts the shop home load, so the home data always
 * follows the city list.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.adapter.SelAddressAdapter;
import com.zallalin.wanwan.bean.City;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class LoadCitiesTask2 extends AsyncTask {
	
	final TabShopFragment2 fragment;
	
	LoadCitiesTask2(TabShopFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... args) {
		String url = Constant.listCityUrl;
		List<City> cityList = null;
		// The loop stops at the first non-empty list; after three failed tries the last null or
		// empty result is passed on.
		for(int i = 0; i < 3; i++) {
			cityList = CommonUtil.fetchSelCityList(url);
			if(cityList != null && cityList.size() > 0) {
				break;
			}
		}
		return cityList;
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
		    fragment.loadingView.setVisibility(View.VISIBLE);
		    fragment.loadingView.showLoading("努力加载中...");
		}
    }
    
    @Override
    protected void onPostExecute(Object result) {
        List cityList = (List) result;
        super.onPostExecute(cityList);
        
        if(!isCancelled()) {
        	fragment.cityList = cityList;
        	
        	if(fragment.addressAdapter == null) {
    			fragment.addressAdapter = new SelAddressAdapter(fragment.activity);
    			fragment.cityListView.setAdapter(fragment.addressAdapter);
    		}
        	fragment.addressAdapter.setCities(fragment.cityList);
        	fragment.fetchCityLocation();
        	
        	fragment.updateLocationText();
        	
			// A fresh ShopHomeLoadTask is stored on the fragment and run after the city list is in
			// place. A cancelled city task never starts it.
			fragment.refreshTask = new ShopHomeLoadTask(fragment);
	        fragment.refreshTask.execute(new String[0]);
        }
    }
}
