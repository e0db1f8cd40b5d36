/*
 * Dismisses only the sheet it was built for; the edit-mobile screen stays at its current step,
 * unlike ChangeMobileListener, which moves to the new-number step.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel in the no-mobile sheet: closes it.
 */
final class DismissMobileDialogListener implements View.OnClickListener {

	final ZallalinEditMobileActivity activity;
	private final AlertDialog dialog;

	DismissMobileDialogListener(ZallalinEditMobileActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
