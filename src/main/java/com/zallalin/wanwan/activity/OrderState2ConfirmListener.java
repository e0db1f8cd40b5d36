/*
 * Click listener that dismisses its dialog, then calls confirmReceipt on the activity with the
 * order-state string fixed when the listener was built.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderState2ConfirmListener implements View.OnClickListener{

	final OrderState2Activity activity;
	private final AlertDialog dialog;
	private final String orderState;

	OrderState2ConfirmListener(OrderState2Activity activity,
			AlertDialog dialog, String orderState) {
		this.activity = activity;
		this.dialog = dialog;
		this.orderState = orderState;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.confirmReceipt(orderState);
		
	}
	
}
