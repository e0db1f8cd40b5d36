/*
 * Handles the dialog's cancel-side button. Level "1" posts exitWhat, any other level posts
 * cancelWhat, and the dialog is then dismissed.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class UpdateDialogButtonListener implements View.OnClickListener {
	final AppUpdateChecker checker;
	private final String level;
	private final AlertDialog dialog;
	UpdateDialogButtonListener(AppUpdateChecker appUpdateChecker, String s, AlertDialog alertDialog) {
		checker = appUpdateChecker;
		level = s;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		if ("1".equals(level)) {
			checker.handler
			.sendEmptyMessage(checker.exitWhat);
		} else {
			checker.handler
			.sendEmptyMessage(checker.cancelWhat);
		}
		// dismiss, unlike cancel, does not run the dialog's cancel listener, so forceUpdate stays
		// set and a forced cancel still saves the skipped version.
		dialog.dismiss();
	}
}
