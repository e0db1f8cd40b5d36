/*
 * When run, starts DynEditUserActivity from the home activity, with extra_from_type set to
 * "mobile".
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;

final class OpenEditUserRunnable2 implements Runnable {
	final HomeTabActivity activity;

	OpenEditUserRunnable2(HomeTabActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Intent intent = new Intent(this.activity, DynEditUserActivity.class);
		intent.putExtra("extra_from_type", "mobile");
		this.activity.startActivity(intent);
	}
}
