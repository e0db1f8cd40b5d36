/*
 * Handler that turns the payment page's numbered messages into UI actions. Message 0 refreshes the
 * view after loading, and 1 shows an expired-order tip whose button closes the page. Message 2
 * handles a reported payment result and 3 a payment error. OrderPayLoadTask sends 0 and 1, and
 * OrderPayResultListener sends 2 and 3.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallalin.wanwan.util.PopUtil;

final class OrderPayHandler extends Handler {
	final OrderPayActivity activity;

	OrderPayHandler(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0)
			activity.updateView();
		else if (message.what == 1)
			PopUtil.showTipDialog(activity, "订单已过期", new OrderPayExpiredDismissListener(this));
		else if (message.what == 2) {
			// With goState set, a result jumps to the order state screen with state "1" and closes
			// the page with RESULT_OK. Without goState, the server is queried only when showResult
			// is set; otherwise nothing happens.
			if (activity.goState) {
				if (2 == activity.orderType|| 1 == activity.orderType||5 == activity.orderType) {
					
					Intent intent = new Intent(activity, OrderStateActivity.class);
					intent.putExtra("extra_order_id", activity.orderId);
					intent.putExtra("extra_order_state", "1");
					activity.startActivity(intent);
				} else {
					
					Intent intent = new Intent(activity, OrderState2Activity.class);
					intent.putExtra("extra_order_id", activity.orderId);
					intent.putExtra("extra_order_state", "1");
					activity.startActivity(intent);
				}
				OrderPayActivity.onPaySuccess(activity);
		
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (activity.showResult)
				OrderPayActivity.queryPayResult(activity);
		} else if (message.what == 3) {
			// Re-enables the pay button for another try. Callers with fromType 100 also receive a
			// broadcast with orderstate 0, and the page closes.
			activity.payButton.setClickable(true);
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			if (activity.fromType == 100) {
				Intent intent = new Intent("com.zallalin.wanwan.activity.action_call_pay_result");
				intent.putExtra("orderstate", 0);
				activity.sendBroadcast(intent);
				activity.finish();
			}
		}
	}
}
