/*
 * Handler that dispatches OrderPayNewActivity's numbered messages. OrderPayNewResultListener sends
 * 2 for a payment result and 3 for an error. Message 4 follows a coupon recalculation, 5 carries a
 * server message to toast, and 6 follows loading the order details. Messages 3, 4 and 6 set canPay
 * back to true.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zallalin.wanwan.util.PopUtil;

final class OrderPayNewHandler extends Handler {
	final OrderPayNewActivity activity;

	OrderPayNewHandler(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0)
			OrderPayNewActivity.placeholder();
		 else if (message.what == 2)
			OrderPayNewActivity.handlePayResult(activity);
		else if (message.what == 3) {
			activity.canPay = true;
			// Asks whether to keep paying; the two buttons lead to OrderPayNewExitListener and
			// OrderPayNewContinueListener.
			activity.pendingDialog = PopUtil.showConfirmDialog(activity, new OrderPayNewExitListener(this), new OrderPayNewContinueListener(this), "订单未完成，是否继续支付？", "取消", "确定");
			// For fromType 100, a broadcast with orderstate 0 goes out, and the page closes right
			// after the dialog is shown.
			if (activity.fromType == 100) {
				Intent intent = new Intent("com.zallalin.wanwan.activity.action_call_pay_result_new");
				intent.putExtra("orderstate", 0);
				activity.sendBroadcast(intent);
				activity.finish();
			}
		} else if (message.what == 4) {
			activity.canPay = true;
			// Coupon text shows in gold after recalculation here and in grey after loading details
			// under message 6. An empty text leaves couponView unchanged.
			if (!TextUtils.isEmpty(activity.lastOrderId)) {
				activity.couponView.setTextColor(Color.parseColor("#C6A36D"));
				activity.couponView.setText(activity.lastOrderId);
			}
			activity.refreshAmounts();
		} else {	if (message.what == 5) {
			String s = (String)message.obj;
			Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
		} else if (message.what == 6) {
			activity.canPay = true;
			if (!TextUtils.isEmpty(activity.lastOrderId)) {
				activity.couponView.setTextColor(Color.parseColor("#808080"));
				activity.couponView.setText(activity.lastOrderId);
			}
			activity.refreshAmounts();
		}
		}
	}
}
