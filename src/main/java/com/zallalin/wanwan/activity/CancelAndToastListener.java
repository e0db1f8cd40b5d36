/*
 * Dialog button on the edit-mobile screen that closes the dialog and then starts a phone call to
 * the number held in the exchange_dialog_phone string resource.
 */
package com.zallalin.wanwan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;

final class CancelAndToastListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ZallalinEditMobileActivity activity;

	CancelAndToastListener(final ZallalinEditMobileActivity zallalinEditMobileActivity, AlertDialog alertDialog) {
		this.activity = zallalinEditMobileActivity;
		this.dialog = alertDialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
		CommonUtil.dialPhone(this.activity, this.activity.getResources().getString(R.string.exchange_dialog_phone));
	}
}
