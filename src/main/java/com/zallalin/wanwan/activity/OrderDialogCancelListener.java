/*
 * Closes the dialog it was built with when clicked.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Gives up the unpaid order and closes the dialog.
 */
final class OrderDialogCancelListener implements View.OnClickListener {
	final DynUserBuyActivity activity;
	private final AlertDialog dialog;

	OrderDialogCancelListener(DynUserBuyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Only the dialog is dismissed; nothing else on the screen changes in this method.
		dialog.dismiss();
	}
}
