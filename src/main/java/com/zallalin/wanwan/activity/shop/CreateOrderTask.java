/*
 * Submits a seat reservation order and moves to payment when it succeeds. The caller passes seven
 * Strings in a fixed order, and doInBackground forwards them to ShopApi.createOrder while a
 * loading dialog shows. onPostExecute then either opens OrderPayActivity with the returned id and
 * finishes this screen, or shows a toast with the server message or a fixed network text.
 */
package com.zallalin.wanwan.activity.shop;

import android.app.Dialog;
import android.content.Intent;

import com.zallalin.wanwan.activity.OrderPayActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class CreateOrderTask extends AsyncTask {

	private Dialog dialog;

	final ReservSeatWithSetActivity activity;

	private CreateOrderTask(ReservSeatWithSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; this package-visible constructor only forwards to the private
	 * one.
	 */
	CreateOrderTask(ReservSeatWithSetActivity activity, byte dummy) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// params must be a String[] with at least seven items in this order: shop id, phone, date,
		// time, person, set id, combo id. A shorter array throws ArrayIndexOutOfBoundsException on
		// the background thread.
		String shopId = ((String[]) params)[0];
		String phone = ((String[]) params)[1];
		String date = ((String[]) params)[2];
		String time = ((String[]) params)[3];
		String person = ((String[]) params)[4];
		String setId = ((String[]) params)[5];
		String comboId = ((String[]) params)[6];
		return ShopApi.createOrder(shopId, phone, date, time, person, setId, comboId);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = PopUtil.showLoadingDialog(activity, "正在创建订单...");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result != null) {
			if(result.getCode() == 1000) {
				Intent intent = new Intent(
						activity,
						OrderPayActivity.class);
				// The id comes from getResultId, and the order type is sent as the int 2.
				intent.putExtra("extra_order_id", result.getResultId());
				intent.putExtra("extra_order_type", 2);
				activity.startActivity(intent);
				// finish() after startActivity removes the reservation form from the back stack,
				// so going back from payment does not return to it.
				activity.finish();
			}else {
				PopUtil.showToast(activity, result.getMsg());
			}
		} else {
			PopUtil.showToast(activity, "网络异常");
		}
	}

}
