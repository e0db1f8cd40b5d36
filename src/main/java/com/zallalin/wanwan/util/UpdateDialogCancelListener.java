/*
 * Runs when the update dialog is cancelled. Level "1" posts exitWhat. Other levels clear
 * forceUpdate before posting cancelWhat, so the version is not saved as skipped.
 */
package com.zallalin.wanwan.util;

import android.content.DialogInterface;

final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
	final AppUpdateChecker checker;
	private final String level;
	UpdateDialogCancelListener(AppUpdateChecker appUpdateChecker, String s) {
		checker = appUpdateChecker;
		level = s;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if ("1".equals(level)) {
			checker.handler
			.sendEmptyMessage(checker.exitWhat);
		} else {
			checker.forceUpdate = false;
			checker.handler
			.sendEmptyMessage(checker.cancelWhat);
		}
	}
}
