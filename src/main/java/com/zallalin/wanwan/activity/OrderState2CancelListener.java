/*
 * Click listener that only cancels the dialog passed to it; the stored activity reference plays no
 * part in onClick.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderState2CancelListener implements View.OnClickListener {

	final OrderState2Activity activity;
	private final AlertDialog dialog;

	OrderState2CancelListener(OrderState2Activity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();

	}
	
}
