/*
 * Closes the gift detail screen's exchange dialog without buying anything.
 */
package com.zallalin.wanwan.activity.castle;

import android.view.View;

/**
 * "取消" of the exchange dialog: closes it.
 */
final class ExchangeCancelListener implements View.OnClickListener {
	final CastleGiftDetailActivity activity;

	ExchangeCancelListener(CastleGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checks make a tap harmless when the dialog is null or already closed.
		if (activity.popDialog != null && activity.popDialog.isShowing()) {
			activity.popDialog.dismiss();
		}
	}
}
