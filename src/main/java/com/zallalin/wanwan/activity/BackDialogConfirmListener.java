package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirms the discard prompt shown on back: closes the prompt and leaves the unsent post.
 */
final class BackDialogConfirmListener implements View.OnClickListener {

	final AddDynActivity activity;
	private final AlertDialog dialog;

	BackDialogConfirmListener(AddDynActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.finish();
	}
}
