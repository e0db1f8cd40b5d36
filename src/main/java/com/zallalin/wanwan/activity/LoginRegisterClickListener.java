package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.view.View;

/**
 * "立即注册" in the not-registered dialog: closes it and opens registration with the number typed.
 */
final class LoginRegisterClickListener implements View.OnClickListener {

	final ZallalinLoginActivity activity;

	LoginRegisterClickListener(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.retryDialog != null && activity.retryDialog.isShowing()) {
			activity.retryDialog.dismiss();
		}
		Intent intent = new Intent(activity, ZallalinRegActivity.class);
		intent.putExtra("extra_from_type", 0);
		intent.putExtra("extra_mobile", activity.mobile);
		activity.startActivity(intent);
	}
}
