/*
 * Click listener on the user-config screen that cancels its dialog when clicked, closing it
 * without changing any activity state.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ZallalinEditUserConfigActivity activity;

	DismissDialogListener(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity, AlertDialog alertDialog) {
		this.activity = zallalinEditUserConfigActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(final View v) {
		this.dialog.cancel();
	}
}
