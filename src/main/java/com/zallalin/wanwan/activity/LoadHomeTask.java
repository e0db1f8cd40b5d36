/*
 * Builds the shop tab's home data and applies it to TabShopFragment. The background step only
 * creates a local Home and marks it successful. The result step hides a visible loading view and,
 * unless cancelled, always calls fillData. setupData and updateTabs are added only when the code
 * is 1000.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.bean.Home;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class LoadHomeTask extends AsyncTask {
	
	TabShopFragment fragment;

	LoadHomeTask(TabShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... os) {
		Home data = new Home();
		data.markSuccess();
		return data;
	}

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        if(fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
		    fragment.loadingView.showLoading("努力加载中...");
		}
    }

    @Override
    protected void onPostExecute(Object result) {
        Home home = (Home)result;
        super.onPostExecute(home);
        if(!isCancelled()) {
        	// The loading view is hidden here, before the data is applied, so it is gone even when
        	// the result is not usable.
        	if(fragment.loadingView.getVisibility() == View.VISIBLE) {
			    fragment.loadingView.hideLoading();
			    fragment.loadingView.setVisibility(View.GONE);
			}
        	
        	if(home != null) {
                // Any code other than 1000, or a null result, still calls fillData, so the
                // fragment is filled either way.
                if(home.getCode() == 1000) {
                	fragment.fillData();
                	fragment.setupData(home);
                	fragment.updateTabs();
                }
                else {
                	home.getMsg();
                	fragment.fillData();
                }
            }
            else {
            	fragment.fillData();
            }
        }
    }
}
