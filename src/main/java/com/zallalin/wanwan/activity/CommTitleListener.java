package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.TitleListener;

/**
 * Title bar of the web page screen: position 0 (the left button) goes back; others are ignored.
 */
final class CommTitleListener implements TitleListener {
	final CommViewActivity activity;

	CommTitleListener(CommViewActivity activity) {
		this.activity = activity;
	}

	public final void onPositionChanged(int position) {
		if (position == 0) {
			this.activity.onBackPressed();
		}
	}
}
