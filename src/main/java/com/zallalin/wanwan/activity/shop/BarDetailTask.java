/*
 * Loads one bar's details off the main thread and drives the BarChooseDetailActivity loading view
 * with the result. onPreExecute shows a loading message. doInBackground reads the stored latitude
 * and longitude from the activity's userPrefs and calls ShopApi.getBarDetail. onPostExecute either
 * reveals the scroll and content views and hands the BarDetail to showDetail, or calls
 * onLoadFailed and shows a message.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.BarDetail;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class BarDetailTask extends AsyncTask {

	private String barId;

	final BarChooseDetailActivity activity;

	public BarDetailTask(BarChooseDetailActivity activity, String barId) {
		this.activity = activity;
		this.barId = barId;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Missing location keys are passed to the API as empty strings, not null.
		String latitude = activity.userPrefs.getString("latitude", "");
		String longitude = activity.userPrefs.getString("longitude", "");
		return ShopApi.getBarDetail(barId, latitude, longitude);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.showLoading("正在加载中...");

	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		BarDetail barDetail = (BarDetail) obj;
		super.onPostExecute(barDetail);
		// A cancelled task returns here and leaves the loading view as it is.
		if (isCancelled()) {
			return;
		}
		if(barDetail != null) {
			// Only code 1000 shows the content. Any other code shows the server text from getMsg,
			// and a null result shows a fixed network text.
			if(barDetail.getCode() == 1000) {
				activity.scrollView.setVisibility(View.VISIBLE);
				activity.contentView.setVisibility(View.VISIBLE);
				activity.loadingView.stopLoading();
				// The loading view is hidden only on this path; on failure it stays visible to
				// carry the message.
				activity.loadingView.setVisibility(View.GONE);
				BarChooseDetailActivity.showDetail(activity, barDetail);
			}else {
				activity.onLoadFailed();
				activity.loadingView.showMessage(barDetail.getMsg());
				activity.loadingView.stopLoading();
			}
		}else {
			activity.onLoadFailed();
			activity.loadingView.showMessage("网络异常");
			activity.loadingView.stopLoading();
		}
	}

}
