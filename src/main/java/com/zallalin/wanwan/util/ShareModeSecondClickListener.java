/*
 * Works like the first-mode listener but passes mode 1: the dialog is dismissed, the share
 * started, then reported.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class ShareModeSecondClickListener implements View.OnClickListener {
	final ShareUtil shareUtil;
	private final AlertDialog dialog;
	ShareModeSecondClickListener(final ShareUtil shareUtil, final AlertDialog dialog) {
		this.shareUtil = shareUtil;
		this.dialog = dialog;
	}
	@Override
		public final void onClick(View v) {
			dialog.dismiss();
			shareUtil.shareToWechat(1);
			shareUtil.reportShare();
		}
}
