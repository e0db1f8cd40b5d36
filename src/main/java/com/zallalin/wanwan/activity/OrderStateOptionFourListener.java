/*
 * Click listener that cancels its dialog. When type is 1 it submits buyerRefundReasons[3] as a
 * refund reason; any other type submits sellerRefundReasons[3] as a cancel reason.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateOptionFourListener implements View.OnClickListener {

	final OrderStateActivity activity;
	private final AlertDialog dialog;
	private final int type;

	OrderStateOptionFourListener(OrderStateActivity activity,
			AlertDialog dialog, int type) {
		this.activity = activity;
		this.dialog = dialog;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		if (type == 1) {
			activity.submitRefundReason(OrderStateActivity.buyerRefundReasons[3]);
		} else {
			activity.submitCancelReason(OrderStateActivity.sellerRefundReasons[3]);
		}

	}

}
