/*
 * Loads one page of product bars for the activity's mid and page with the stored coordinates and
 * appends them to barDetails, clearing the list first on page 1. page advances after each
 * non-empty page. An empty or null result shows a message on page 1 or a no-more tip on later
 * pages.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class ShopDetailLoadTask extends AsyncTask {
	
	final ShopDetailListActivity activity;
	
	public ShopDetailLoadTask(ShopDetailListActivity activity) {
		this.activity = activity;
	}
	
	protected final Object doInBackground(Object... params) {
		String latitude = activity.userPrefs.getString("latitude", "");
		String longitude = activity.userPrefs.getString("longitude", "");
		return ShopApi.getProductBars(activity.mid, latitude, longitude, activity.page);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// Loading starts only for page 1, and only when the loading view is already visible.
		if(this.activity.loadingView!=null && activity.page==1 && activity.loadingView.getVisibility()==View.VISIBLE)
		{
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingView.startLoading("正在加载中...");
		}
	}

	protected final void onPostExecute(Object result) {
		// The result is used as a raw List, and null is handled like an empty page.
		List mGoods = (List) result;
		super.onPostExecute(mGoods);
		if (!this.isCancelled()) {
			activity.listView.stopRefresh();
			if(activity.page!=1){
				activity.listView.stopLoadMore();
			}
			if(mGoods!=null && mGoods.size()>0)
			{
				if(activity.loadingView!=null)
				{
					activity.loadingView.setVisibility(View.GONE);
					activity.loadingView.stopLoading();
				}
				activity.listView.setLoadMoreEnabled(true);
				if(activity.page==1){
					activity.barDetails.clear();
				}
				activity.barDetails.addAll(mGoods);
				if(activity.adapter!=null){
					// The adapter receives only this page's items, while barDetails holds all
					// pages.
					activity.adapter.setDetails(mGoods);
				}
				// Pages hold up to 20 items: 20 keeps load more on, while 7 marks the last page.
				if(mGoods.size()<20){
					activity.listView.setLoadMoreEnabled(false);
				}
				activity.page++;
			}else{
				if(activity.page==1)
				{
					if(activity.loadingView!=null)
					{
						activity.loadingView.showMessage("暂无品质精选");
						activity.loadingView.stopLoading();
					}
				}else{
					activity.listView.setLoadMoreEnabled(false);
					activity.showTip("没有更多数据了");
				}
			}
		}
	
	}
}
