/*
 * Click listener that dismisses its dialog and then calls takeOrder on the activity.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderState2RefreshListener implements View.OnClickListener{

	final OrderState2Activity activity;
	private final AlertDialog dialog;

	OrderState2RefreshListener(OrderState2Activity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.takeOrder();
		
	}
	
}
