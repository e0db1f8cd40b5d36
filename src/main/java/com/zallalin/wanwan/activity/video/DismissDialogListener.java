/*
 * Handles the dialog's stop button by closing the dialog only; playback does not start and
 * mobileDataAllowed is left unchanged.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final CommonVideoActivity activity;

	DismissDialogListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mobileDataDialog != null && activity.mobileDataDialog.isShowing()) {
			activity.mobileDataDialog.dismiss();
		}
	}
}
