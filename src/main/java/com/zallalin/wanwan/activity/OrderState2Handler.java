/*
 * Handler that turns the integer codes sent by the order-state runnables into UI work on its
 * looper's thread. Codes 1, 3 and 10 all call cancelOrder, and code 3 also shows the info dialog.
 * Codes 2, 4 and 6 only show a failure toast. Any code not listed is ignored.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OrderState2Handler extends Handler {
	public OrderState2Handler(OrderState2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			activity.cancelOrder();
		} else if (msg.what == 0) {
			// Code 0 redraws the order view at once, then closes the popup and the refresh
			// indicator one second later through OrderState2DismissRunnable.
			postDelayed(new OrderState2DismissRunnable(this), 1000);
			activity.refreshOrderView();
		} else if (msg.what == 5) {
			// Codes 5 and 7 carry the order id in msg.obj. Code 5 also reads the two texts that
			// OrderState2LoadInfoRunnable stored on the activity before sending it.
			String orderId = (String) msg.obj;
			activity.showConfirmDialog(activity.cachedText, activity.pendingText,
					orderId);
		} else if (msg.what == 6) {
			Toast.makeText(activity, "申请退款失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 7) {
			String needRefund = (String) msg.obj;
			activity.confirmReceipt(needRefund);
		} else if (msg.what == 3) {
			activity.cancelOrder();
			activity.showInfoDialog();
		} else if (msg.what == 4) {
			Toast.makeText(activity, "取消订单失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 1) {
			activity.cancelOrder();
		} else if (msg.what == 2) {
			Toast.makeText(activity, "确定消费失败", Toast.LENGTH_SHORT).show();
		}
	}

	final OrderState2Activity activity;
}
