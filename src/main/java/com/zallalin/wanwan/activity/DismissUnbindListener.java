/*
 * Click handler for the unbind sheet's cancel button: it only dismisses the dialog it was built
 * with and leaves the activity untouched.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel in the unbind sheet: closes it.
 */
final class DismissUnbindListener implements View.OnClickListener {

	final ZallalinEditAccountActivity activity;
	private final AlertDialog dialog;

	DismissUnbindListener(ZallalinEditAccountActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
