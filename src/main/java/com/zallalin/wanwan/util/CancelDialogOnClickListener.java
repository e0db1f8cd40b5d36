/*
 * Click listener that cancels its dialog, so the dialog's cancel listener, if any, is triggered.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogOnClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	CancelDialogOnClickListener(AlertDialog alertDialog) {
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
