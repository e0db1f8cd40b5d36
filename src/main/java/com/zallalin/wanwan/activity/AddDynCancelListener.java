/*
 * Click listener that cancels the dialog it was built with; the stored activity reference plays no
 * part in onClick.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

final class AddDynCancelListener implements View.OnClickListener {

	final AddDynActivity activity;
	private final AlertDialog dialog;

	AddDynCancelListener(AddDynActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
