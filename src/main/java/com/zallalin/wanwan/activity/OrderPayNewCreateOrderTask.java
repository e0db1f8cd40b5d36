/*
 * AsyncTask that shows a loading dialog and creates the order on a worker thread through
 * PayLQUtil. On code 1000 it stores the returned info as orderId and calls payOrder. Any other
 * code, or a null result, sets canPay back to true and shows a toast so pay can be pressed again.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PayLQUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

/**
 * Creates the order before paying. fromType 101 pays a money amount, a set hdId makes a booking,
 * and anything else buys with the coupon in couponIds[0].
 */
final class OrderPayNewCreateOrderTask extends AsyncTask {
	private Dialog dialog;
	final OrderPayNewActivity activity;

	OrderPayNewCreateOrderTask(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		// Callers pass a one-element String array. couponIds[0] is read only in the booking and
		// coupon branches, so fromType 101 ignores it.
		String couponIds[] = (String[])params;
		BaseHttpResult baseHttpResult = null;
		if (activity.fromType == 101)
			baseHttpResult = PayLQUtil.payMoney(activity.productId, activity.payMoney, activity.originalMoney);
		else if (!TextUtils.isEmpty(activity.hdId))
			baseHttpResult = PayLQUtil.createBooking(activity.productId, activity.bookingTime, activity.address, activity.fullAddress, 
					activity.longitude, activity.latitude, couponIds[0], activity.hdHour);
		else
			baseHttpResult = PayLQUtil.payByCoupon(activity.productId, activity.productCount, couponIds[0]);
		return baseHttpResult;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = PopUtil.showLoadingDialog(activity, "正在创建订单");
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseHttpResult baseHttpResult = (BaseHttpResult)result;
		super.onPostExecute(baseHttpResult);
		// The dialog is closed before either branch, so it never stays over the toast or the
		// payment screen.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (baseHttpResult != null) {
			if (baseHttpResult.getCode() == 1000) {
				activity.orderId = baseHttpResult.getInfo();
				activity.payOrder();
			} else {
				activity.canPay = true;
				CommonUtil.showToast(activity, baseHttpResult.getMsg());
			}
		} else {
			activity.canPay = true;
			CommonUtil.showToast(activity, "网络异常");
		}
	}
}
