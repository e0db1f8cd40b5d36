/*
 * Click listener that dismisses its dialog and then passes the code string fixed at construction
 * to the activity's submitRefundReason.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateSelectListener implements View.OnClickListener {

	final OrderStateActivity activity;
	private final AlertDialog dialog;
	private final String code;

	OrderStateSelectListener(OrderStateActivity activity, AlertDialog dialog,
			String code) {
		this.activity = activity;
		this.dialog = dialog;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.submitRefundReason(code);
	}

}
