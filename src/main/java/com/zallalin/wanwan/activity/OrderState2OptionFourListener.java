/*
 * Click listener that cancels its dialog and applies for a refund with CANCEL_REASONS[3], the
 * fourth entry of the activity's reason list.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderState2OptionFourListener implements View.OnClickListener {

	final OrderState2Activity activity;
	private final AlertDialog dialog;

	OrderState2OptionFourListener(OrderState2Activity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.applyRefund(OrderState2Activity.CANCEL_REASONS[3]);
	}

}
