package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * "重新输入" in the not-registered dialog: closes it and empties the mobile field for a new entry.
 */
final class LoginRetryClickListener implements View.OnClickListener {

	final ZallalinLoginActivity activity;

	LoginRetryClickListener(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.retryDialog != null && activity.retryDialog.isShowing()) {
			activity.retryDialog.dismiss();
		}
		activity.mobileInput.setText("");
		activity.mobileInput.requestFocus();
	}
}
