/*
 * AsyncTask that, behind a loading dialog, first calls fetchOrderResult until it returns code
 * 1000. It then fetches the order until getFreight or getTotalText is "1". Each stage tries up to
 * three times with a one-second pause between tries. onPostExecute receives the last order,
 * possibly null: freight "1" opens the order state screen and finishes with RESULT_OK, and
 * anything else replaces timeoutDialog with a tip dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.OrderApi;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.util.PopUtil;

/**
 * Polls the server for the payment outcome of ids[0] and ids[1], then shows success or a tip dialog.
 */
final class OrderPayQueryTask extends com.novoda.imageloader.core.loader.util.AsyncTask {
	private Dialog dialog;
	final OrderPayActivity activity;

	OrderPayQueryTask(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		String ids[] = (String[])params;
		// up to three attempts each
		for(int i = 0; i<3;i++){
			// The result of this loop is not kept; only the order from the second loop decides
			// what is shown.
			BaseHttpResult baseHttpResult = OrderApi.fetchOrderResult(ids[0], ids[1]);
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				break;
			}
			// Pauses happen only between tries, so three failed tries wait two seconds, not three.
			if (i < 2) waitBeforeRetry();
		}
		Order order = null ;
		for(int i = 0 ;i<3;i++){
			order = OrderApi.fetchOrder(ids[0], ids[1]);
			// A totalText of "1" also stops polling but still ends in the tip dialog, since only
			// freight "1" counts as success.
			if(order!=null&&("1".equals(order.getFreight())||"1".equals(order.getTotalText()))){
				break ;
			}
			if (i < 2) waitBeforeRetry();
		}
		return order;
	}

	private static void waitBeforeRetry() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so it is not lost; a later sleep then throws at once and
			// polling continues without waiting.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = PopUtil.showLoadingDialog(activity, "获取结果...");
	}

	@Override
	protected final void onPostExecute(Object result) {
		Order order = (Order)result;
		super.onPostExecute(order);
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		// A cancelled task only closes the loading dialog.
		if (isCancelled()) {
		} else {
			if (order != null) {
				if ("1".equals(order.getFreight())){
					Intent intent = new Intent(activity, OrderStateNewActivity.class);
					intent.putExtra("extra_order_id", activity.orderId);
					activity.startActivity(intent);
					OrderPayActivity.onPaySuccess(activity);
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}else{
					// Any earlier tip dialog is closed first so that only one is on screen.
					if (activity.timeoutDialog != null && activity.timeoutDialog.isShowing())activity.timeoutDialog.dismiss();
					activity.timeoutDialog = PopUtil.showTipDialog(activity, "支付完成", activity.clickListener);
				}
			} else {	
				if (activity.timeoutDialog != null && activity.timeoutDialog.isShowing())
					activity.timeoutDialog.dismiss();
				activity.timeoutDialog = PopUtil.showTipDialog(activity, "支付结果获取失败，请到订单详情页查看！", activity.clickListener);
			}
		}
	}
}
