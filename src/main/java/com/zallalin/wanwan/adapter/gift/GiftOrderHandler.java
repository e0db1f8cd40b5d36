/*
 * Takes the GiftOrder that GiftOrderTask posts and reports the outcome on the thread of the looper
 * the handler was built on: a failure becomes a toast, a success a result dialog.
 */
package com.zallalin.wanwan.adapter.gift;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.castle.GiftDialog;

/**
 * Shows the gift found when a gift was opened (message 0), and tells the gift lists that the
 * gift's state changed.
 */
final class GiftOrderHandler extends Handler {
	final GiftOrderAdapter adapter;

	GiftOrderHandler(GiftOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		GiftOrder order = (GiftOrder) msg.obj;
		// A null order falls back to a fixed error text; otherwise the toast shows the server's
		// msg.
		if (order == null || order.getCode() != 1000) {
			CommonUtil.showToast(adapter.context, order != null ? order.getMsg() : "网络异常");
			return;
		}
		adapter.context.sendBroadcast(new Intent("com.zallalin.wanwan.activity.fragment.gift.action_state_cheaged"));
		// A dialog still showing is dismissed before the field is replaced, so only one result
		// dialog stays open.
		if (adapter.giftDialog != null && adapter.giftDialog.isShowing()) {
			adapter.giftDialog.dismiss();
		}
		adapter.giftDialog = new GiftDialog(adapter.context);
		adapter.giftDialog.showResult(1, order.getImage(), order.getTitle());
		adapter.giftDialog.show();
	}
}
