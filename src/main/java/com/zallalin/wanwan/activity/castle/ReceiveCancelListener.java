/*
 * Closes the confirmation dialog if it is open, then asks the activity to show the phone
 * verification dialog.
 */
package com.zallalin.wanwan.activity.castle;

import android.view.View;

/**
 * "修改手机号" of the phone confirmation: asks for another number.
 */
final class ReceiveCancelListener implements View.OnClickListener {
	final UseGiftDetailActivity activity;

	ReceiveCancelListener(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The null and showing checks let a click be handled even after the dialog is gone.
		if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
			activity.confirmDialog.dismiss();
		}
		activity.showVerifyDialog();
	}
}
