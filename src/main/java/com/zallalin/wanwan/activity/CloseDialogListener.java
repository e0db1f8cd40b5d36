/*
 * Click listener for a dialog button on the user-config screen whose only effect is to cancel the
 * dialog passed in at construction.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ZallalinEditUserConfigActivity activity;

	CloseDialogListener(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity, AlertDialog alertDialog) {
		this.activity = zallalinEditUserConfigActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
