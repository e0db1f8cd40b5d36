/*
 * Dismisses the dialog it was built with when clicked; unlike BuyConfirmOkListener it does not
 * finish the activity, so the purchase screen stays open.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the gift-given dialog and stays on the screen.
 */
final class BuyConfirmCancelListener implements View.OnClickListener {
	final DynUserBuyActivity activity;
	private final AlertDialog dialog;

	BuyConfirmCancelListener(DynUserBuyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
