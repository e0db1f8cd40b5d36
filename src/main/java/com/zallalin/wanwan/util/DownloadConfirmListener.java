/*
 * Confirm button of the update dialog. It posts downloadWhat with the download URL from the server
 * to the checker's handler, which stores the URL and asks for storage permission, then dismisses
 * the dialog.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class DownloadConfirmListener implements View.OnClickListener {
	final AppUpdateChecker checker;
	private final String downloadPath;
	private final AlertDialog dialog;
	DownloadConfirmListener(AppUpdateChecker appUpdateChecker, String s, AlertDialog alertDialog) {
		checker = appUpdateChecker;
		downloadPath = s;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View view) {
		checker
		.handler
		.sendMessage(checker.handler.obtainMessage(
				checker.downloadWhat, downloadPath));
		dialog.dismiss();
	}
}
