/*
 * Background task that loads the coupons usable for the activity's product and count, then labels
 * couponView. A positive count from getCode shows that number in gold; zero or less shows grey
 * text saying no coupon is available.
 */
package com.zallalin.wanwan.activity;

import android.graphics.Color;

import com.zallalin.wanwan.bean.Coupons;
import com.zallalin.wanwan.util.PayLQUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class OrderPayNewCouponTask extends AsyncTask {
	final OrderPayNewActivity activity;

	OrderPayNewCouponTask(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		Coupons coupons = PayLQUtil.getAvailableCoupons(activity.productId, activity.productCount);
		return coupons;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Coupons coupons = (Coupons)obj;
		super.onPostExecute(coupons);
		// Nothing changes when the task was cancelled or the lookup returned null; getCode must
		// hold an integer string for parseInt.
		if (!isCancelled() && coupons != null) {
			if (Integer.parseInt(coupons.getCode()) > 0) {
				activity.couponView.setTextColor(Color.parseColor("#C6A36D"));
				activity.couponView.setText((new StringBuilder(String.valueOf(coupons.getCode()))).append("张可用").toString());
			} else {
				activity.couponView.setTextColor(Color.parseColor("#808080"));
				activity.couponView.setText("没有可用礼券");
			}
		}
	}
}
