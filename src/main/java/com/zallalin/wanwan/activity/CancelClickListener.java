/*
 * On click, only calls the account screen's dismissDialogs, so the dialog goes away and no logout
 * happens.
 */
package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "取消" in the logout dialog: closes it.
 */
final class CancelClickListener implements View.OnClickListener {

	final ZallalinEditAccountActivity activity;

	CancelClickListener(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialogs();
	}
}
