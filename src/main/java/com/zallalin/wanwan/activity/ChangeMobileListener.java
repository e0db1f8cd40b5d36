package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * The current number can no longer receive codes: the sheet closes and the screen goes straight
 * to the new-number step.
 */
final class ChangeMobileListener implements View.OnClickListener {

	final ZallalinEditMobileActivity activity;
	private final AlertDialog dialog;

	ChangeMobileListener(ZallalinEditMobileActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.enterNewMobileStep();
		activity.refreshView();
	}
}
