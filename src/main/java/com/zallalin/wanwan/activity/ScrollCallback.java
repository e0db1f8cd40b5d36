package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.ScrollPositionCallback;

/**
 * Title bar taps of the account screen: position 0 acts as back.
 */
final class ScrollCallback implements ScrollPositionCallback {

	final ZallalinEditAccountActivity activity;

	ScrollCallback(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			activity.onBackPressed();
		}
	}
}
