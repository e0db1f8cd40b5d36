package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The gift was given; closes the dialog and the screen.
 */
final class BuyConfirmOkListener implements View.OnClickListener {
	final DynUserBuyActivity activity;
	private final AlertDialog dialog;

	BuyConfirmOkListener(DynUserBuyActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
