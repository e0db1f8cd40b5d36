/*
 * Creates a booking order from the values the booking screen has collected, then routes the user
 * by the result. A loading dialog is shown before the request and closed after it. On success the
 * order detail screen opens and this screen finishes; otherwise the activity is told of the
 * failure and a toast explains it.
 */
package com.zallalin.wanwan.activity.huodong;

import android.app.Dialog;
import android.content.Intent;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PayLQUtil;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class CreateOrderTask extends AsyncTask {
	final HuodongBookingDetailActivity activity;
	
	CreateOrderTask(HuodongBookingDetailActivity bookingDetailActivity) {
		activity = bookingDetailActivity;
	}

	private Dialog progressDialog;

	@Override
	protected final Object doInBackground(Object... params) {
		
		// The request takes the selected type, start time, hours and contact fields as they stand
		// on the activity when the task runs.
		BaseHttpResult result = PayLQUtil.createBooking(activity.selectedTypeId, activity.startTime, activity.yewanId, activity.userId, activity.contactName, activity.contactPhone, "", activity.hours);
		return result;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		progressDialog = PopUtil.showLoadingDialog(activity, "正在创建订单");
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		BaseHttpResult aresult = (BaseHttpResult) result;
		super.onPostExecute(aresult);
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		if(aresult != null){
			// Code 1000 marks success, and the result's info field then carries the new order id
			// that is passed on as extra_order_id.
			if(aresult.getCode() == 1000){
				String orderId = aresult.getInfo();
				Intent intent = new Intent(activity,YewanDeailActivity.class);
				intent.putExtra("extra_order_id", orderId);
				activity.startActivity(intent);
				activity.finish();
			}else {
				activity.onOrderCreateFailed();
				CommonUtil.showToast(activity, aresult.getMsg());
			}
		}else {
			activity.onOrderCreateFailed();
			CommonUtil.showToast(activity, "网络异常");
		}
		
	}
}
