package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.ScrollPositionCallback;

/**
 * Title bar taps: position 0 acts as back; every other position is ignored.
 */
final class TitleBackListener implements ScrollPositionCallback {

	final ZallalinSettingActivity activity;

	TitleBackListener(ZallalinSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			activity.onBackPressed();
		}
	}
}
