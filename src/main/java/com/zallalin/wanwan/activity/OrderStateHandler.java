/*
 * Handler that maps integer message codes to UI actions on OrderStateActivity. Codes 1, 3 and 10
 * call applyRefund, and code 3 also shows the tip dialog. Codes 2, 4 and 6 only show a failure
 * toast. Codes 5 and 7 take the order id or reason from msg.obj.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallalin.wanwan.util.PopUtil;

final class OrderStateHandler extends Handler {
	public OrderStateHandler(OrderStateActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			activity.applyRefund();
		} else if (msg.what == 0) {
			// The order is bound at once; the popup and the refresh indicator close one second
			// later.
			postDelayed(new OrderStateDismissRunnable(this), 1000);
			activity.bindOrder();
		} else if (msg.what == 1) {
			activity.applyRefund();
		} else if (msg.what == 2) {
			Toast.makeText(activity, "参加活动失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 3) {
			activity.applyRefund();
			activity.showTipDialog();
		} else if (msg.what == 4) {
			Toast.makeText(activity, "取消订单失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 5) {
			String orderId = (String) msg.obj;
			activity.showConfirmDialog(activity.reasonDraft,
					activity.remarkDraft, orderId);
		} else if (msg.what == 6) {
			Toast.makeText(activity, "申请退款失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 7) {
			String needRefund = (String) msg.obj;
			activity.submitRefundReason(needRefund);
		} else if (msg.what == 11) {
			activity.orderState = "1";
			activity.popupDialog = PopUtil.showProgressDialog(activity);
			activity.refreshOrder();
		}

	}

	final OrderStateActivity activity;
}
