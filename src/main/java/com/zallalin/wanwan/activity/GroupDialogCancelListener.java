/*
 * Cancel handler of the leave or dissolve prompt: it only dismisses the dialog passed in, so no
 * request reaches the server.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Keeps the group: closes the leave/dissolve prompt.
 */
final class GroupDialogCancelListener implements View.OnClickListener {
	final DynMsgEditActivity activity;
	private final AlertDialog dialog;

	GroupDialogCancelListener(DynMsgEditActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
