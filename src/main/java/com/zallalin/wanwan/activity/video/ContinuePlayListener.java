/*
 * Handles the dialog's continue button: it closes the dialog, records consent to play without
 * Wi-Fi so NetworkChangeListener stops prompting, then starts playback.
 */
package com.zallalin.wanwan.activity.video;

import android.view.View;

final class ContinuePlayListener implements View.OnClickListener {

	final CommonVideoActivity activity;

	ContinuePlayListener(CommonVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mobileDataDialog != null && activity.mobileDataDialog.isShowing()) {
			activity.mobileDataDialog.dismiss();
		}
		activity.mobileDataAllowed = true;
		activity.startPlayback();
	}

}
