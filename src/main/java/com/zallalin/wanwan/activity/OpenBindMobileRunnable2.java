/*
 * When run, starts the bind-mobile screen from the home activity, with extra_only_bind_mobile and
 * extra_has_edit_user both set to true.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

/**
 * Opens ZallalinBindMobileActivity in bind-only mode, with edit-user also flagged.
 */
final class OpenBindMobileRunnable2 implements Runnable {
	final HomeTabActivity activity;

	OpenBindMobileRunnable2(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Intent intent = new Intent(this.activity, ZallalinBindMobileActivity.class);
		intent.putExtra("extra_only_bind_mobile", true);
		intent.putExtra("extra_has_edit_user", true);
		this.activity.startActivity(intent);
	}
}
