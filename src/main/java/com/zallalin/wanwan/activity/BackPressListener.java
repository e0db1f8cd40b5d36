/*
 * Scroll-position callback for the user-config screen. When the reported position is 0, it runs
 * the activity's back handling, which leaves the screen.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.ScrollPositionCallback;

final class BackPressListener implements ScrollPositionCallback {
	final ZallalinEditUserConfigActivity activity;

	BackPressListener(final ZallalinEditUserConfigActivity zallalinEditUserConfigActivity) {
		this.activity = zallalinEditUserConfigActivity;
	}

	public final void onPositionChanged(int i) {
		if (i == 0) {
			this.activity.onBackPressed();
		}
	}
}
