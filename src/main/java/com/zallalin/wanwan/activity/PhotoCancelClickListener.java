/*
 * Closes the photo choice dialog and then the popup, but only while the dialog is still showing;
 * otherwise the click does nothing.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Closes the photo choice without picking an avatar.
 */
final class PhotoCancelClickListener implements View.OnClickListener {
	final DynEditUserActivity activity;

	PhotoCancelClickListener(DynEditUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
			DynEditUserActivity.dismissPopup(activity);
		}
	}
}
