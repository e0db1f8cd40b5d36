/*
 * Checks a payment's outcome off the UI thread and then sends the user on. doInBackground takes
 * two string arguments and picks its endpoints by activity.fromType (101 selects the bid
 * variants). It asks for the pay result up to three times, stopping early on code 1000. It then
 * fetches the order up to three times until its freight or total text is "1", with a one-second
 * pause between tries. onPreExecute shows a loading dialog and onPostExecute closes it, then
 * either opens a detail screen and finishes the activity or shows a message dialog kept in
 * walletDialog.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zallalin.wanwan.activity.huodong.YewanDeailActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.OrderApi;
import com.zallalin.wanwan.bean.Order;
import com.zallalin.wanwan.util.PopUtil;
import android.os.AsyncTask;

final class OrderPayCheckTask extends AsyncTask {

	private Dialog progressDialog;

	OrderPayCheckTask(OrderPayNewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... objs) {
		// The varargs array must really be a String[] holding at least two entries, so execute has
		// to be called with strings; any other array type fails this cast.
		String[] args = (String[]) objs;
		BaseHttpResult result = null;
		int tryCount = 0;
		// up to three attempts until the server reports success
		while (tryCount < 3) {
			if (activity.fromType == 101) {
				result = OrderApi.fetchBidOrderResult(args[0], args[1]);
			} else {
				result = OrderApi.fetchOrderResult(args[0], args[1]);
			}
			if (result != null) {
				if (result.getCode() == 1000) {
					break;
				}
			}
			tryCount += 1;
			// The wait is skipped after the third try, so the worst case is three calls and two
			// one-second waits, about two seconds of sleeping per loop.
			if (tryCount < 3 && !waitBeforeRetry()) {
				break;
			}
		}
		tryCount = 0;
		Order order = null;
		while (tryCount < 3) {
			if (activity.fromType == 101) {
				order = OrderApi.fetchOrderByBid(args[0], args[1]);
			} else {
				order = OrderApi.fetchOrder(args[0], args[1]);
			}
			// The loop stops only on a "1" in either field; an order whose freight is "2" is still
			// returned, after the third try.
			if (order != null && ("1".equals(order.getFreight()) || "1".equals(order.getTotalText()))) {
				break;
			}
			tryCount += 1;
			if (tryCount < 3 && !waitBeforeRetry()) {
				break;
			}
		}
		return order;
	}

	/** Waits a second before the next try; false when the wait was interrupted. */
	private static boolean waitBeforeRetry() {
		try {
			Thread.sleep(1000);
			return true;
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared, and returning false
			// makes the calling loop stop retrying at once.
			Thread.currentThread().interrupt();
			return false;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Any loading dialog still showing from an earlier run is closed first, so only one is
		// ever held in progressDialog.
		progressDialog = PopUtil.showLoadingDialog(activity, "获取结果...");
	}

	@Override
	protected void onPostExecute(Object rt) {
		Order order = (Order) rt;
		super.onPostExecute(order);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// A cancelled task still closes its loading dialog but neither navigates nor shows a
		// result.
		if (!isCancelled()) {
			if (order != null) {
				// Freight "1" or "2" counts as paid. With hdId set, YewanDeailActivity opens only
				// when hasOrder is false; without hdId, OrderStateNewActivity opens. In every paid
				// case the success hook runs, a toast shows, RESULT_OK is set and the activity
				// finishes.
				if ("1".equals(order.getFreight()) || "2".equals(order.getFreight())) {
					if (!TextUtils.isEmpty(activity.hdId)) {
						if (!activity.hasOrder) {
							Intent intent = new Intent(activity, YewanDeailActivity.class);
							intent.putExtra("extra_order_id", activity.orderId);
							activity.startActivity(intent);
						}
					} else {
						Intent intent = new Intent(activity, OrderStateNewActivity.class);
						intent.putExtra("extra_order_id", activity.orderId);
						activity.startActivity(intent);
					}
					OrderPayNewActivity.onPaySuccess(activity);
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					// Any earlier walletDialog is dismissed before a new one replaces it in the
					// field, so only one is left showing.
					if (activity.walletDialog != null && activity.walletDialog.isShowing()) {
						activity.walletDialog.dismiss();
					}
					activity.walletDialog = PopUtil.showMessageDialog(activity, "支付完成", activity.clickListener);
				}
			} else {
				if (activity.walletDialog != null && activity.walletDialog.isShowing()) {
					activity.walletDialog.dismiss();
				}
				activity.walletDialog = PopUtil.showMessageDialog(activity, "支付结果获取失败，请到订单详情页查看！", activity.clickListener);
			}
		}
	}


	final OrderPayNewActivity activity;
}
