package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The order is not paid yet; closes the dialog and opens the payment again.
 */
final class OrderDialogOkListener implements View.OnClickListener {
	final DynUserBuyActivity activity;
	private final AlertDialog dialog;

	OrderDialogOkListener(DynUserBuyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.onClick(activity.giftButton);
	}
}
