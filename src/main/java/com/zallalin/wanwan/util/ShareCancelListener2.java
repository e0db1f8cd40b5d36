/*
 * Cancel button of a share dialog; it only cancels the dialog, which fires any cancel listener set
 * on it.
 */
package com.zallalin.wanwan.util;

import android.app.AlertDialog;
import android.view.View;

final class ShareCancelListener2 implements View.OnClickListener {
	final ShareUtil shareUtil;
	private final AlertDialog dialog;
	ShareCancelListener2(final ShareUtil shareUtil, final AlertDialog dialog) {
		this.shareUtil = shareUtil;
		this.dialog = dialog;
	}
	@Override
		public final void onClick(View v) {
			dialog.cancel();
		}
}
