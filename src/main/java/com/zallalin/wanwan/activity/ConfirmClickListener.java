package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "确定" in the logout dialog: closes it and logs out.
 */
final class ConfirmClickListener implements View.OnClickListener {

	final ZallalinEditAccountActivity activity;

	ConfirmClickListener(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialogs();
		activity.logout();
	}
}
