/*
 * Cancels the alert dialog it was built with, so that dialog's cancel handling runs on a button
 * click.
 */
package com.zallalin.wanwan.activity.guwen;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final GuWenCheckActivity activity;
	private final AlertDialog dialog;
	
	DialogCancelListener(GuWenCheckActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
