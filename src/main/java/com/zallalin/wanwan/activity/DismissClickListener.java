/*
 * Dismisses the AlertDialog passed in at construction when clicked and leaves the chat screen as
 * it is; each instance serves one dialog.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes a dialog of the group chat screen.
 */
final class DismissClickListener implements View.OnClickListener {
	final DynMsgActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(DynMsgActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
