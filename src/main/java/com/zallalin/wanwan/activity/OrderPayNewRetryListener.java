/*
 * Confirm button of payConfirmDialog: it closes the dialog and sets canPay to false. It then pays
 * the existing order, or first creates one with couponId through OrderPayNewCreateOrderTask.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

final class OrderPayNewRetryListener implements android.view.View.OnClickListener {
	final OrderPayNewActivity activity;

	OrderPayNewRetryListener(OrderPayNewActivity orderPayNewActivity) {
		activity = orderPayNewActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.payConfirmDialog.dismiss();
		activity.canPay = false;
		if (activity.hasOrder) {
			activity.payOrder();
		} else{
			activity.couponTask = new OrderPayNewCreateOrderTask(activity);
			activity.couponTask.execute(new String[] { activity.couponId } );
		}
	}
}
