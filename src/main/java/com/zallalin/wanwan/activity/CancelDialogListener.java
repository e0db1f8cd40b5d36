/*
 * Click listener for a dialog button on the edit-mobile screen whose only effect is to cancel the
 * dialog it was built with.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ZallalinEditMobileActivity activity;

	CancelDialogListener(final ZallalinEditMobileActivity zallalinEditMobileActivity, AlertDialog alertDialog) {
		this.activity = zallalinEditMobileActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
