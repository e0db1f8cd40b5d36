package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	CancelDialogListener(AlertDialog alertdialog) {
		dialog = alertdialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
