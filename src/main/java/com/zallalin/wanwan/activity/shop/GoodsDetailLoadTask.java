/*
 * Loads one goods detail in the background from the goods id and the latitude and longitude saved
 * in the activity's preferences. On success it reveals the coupon row and scroll view and hides
 * the loading view. It then fills the detail, product and review sections. Otherwise it shows the
 * error state with a message in the loading view, and it does nothing once cancelled.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.GoodsDetail;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class GoodsDetailLoadTask extends AsyncTask {

	final ShopGoodsDetailActivity2 activity;
	private String goodsId;

	public GoodsDetailLoadTask(ShopGoodsDetailActivity2 activity, String id) {
		this.activity = activity;
		this.goodsId = id;
	}

	protected final Object doInBackground(Object... params) {
		// Missing coordinates are sent as empty strings.
		String latitude = this.activity.userPrefs.getString("latitude", "");
		String longitude = this.activity.userPrefs.getString("longitude", "");
		return ShopApi.getGoodsDetail(this.goodsId, latitude, longitude);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading animation starts only if the loading view is already visible.
		if (this.activity.loadingView.getVisibility() == View.VISIBLE) {
			this.activity.loadingView.startLoading("正在加载中...");
		}
	}

	protected final void onPostExecute(Object result) {
		GoodsDetail detail = (GoodsDetail) result;
		super.onPostExecute(detail);
		if (!isCancelled()) {
			if (detail != null) {
				// Only code 1000 counts as success; any other code shows the server's msg.
				if (detail.getCode() == 1000) {
					this.activity.couponRow.setVisibility(View.VISIBLE);
					this.activity.scrollView.setVisibility(View.VISIBLE);
					this.activity.loadingView.stopLoading();
					this.activity.loadingView.setVisibility(View.GONE);
					// The id is parsed from the activity's goodsId field, and a non-numeric value
					// throws NumberFormatException here.
					detail.setId(Integer.parseInt(this.activity.goodsId));
					this.activity.showGoodsDetail(detail);
					this.activity.showDetailList(detail.getProducts());
					this.activity.showReviewList(detail.getList());
				} else {
					this.activity.showError();
					this.activity.loadingView.showMessage(detail.getMsg());
					this.activity.loadingView.stopLoading();
				}
			} else {
				this.activity.showError();
				this.activity.loadingView.showMessage("网络异常");
				this.activity.loadingView.stopLoading();
			}
		}
	}
}
