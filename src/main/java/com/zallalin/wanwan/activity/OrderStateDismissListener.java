/*
 * Click listener that only dismisses the dialog passed to it; the stored activity reference plays
 * no part in onClick.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class OrderStateDismissListener implements View.OnClickListener {

	final OrderStateActivity activity;
	private final AlertDialog dialog;

	OrderStateDismissListener(OrderStateActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
