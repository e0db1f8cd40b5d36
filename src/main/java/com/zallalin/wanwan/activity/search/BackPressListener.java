/*
 * Forwards a scroll-position callback to the add-friends screen, which closes itself through its
 * back-press handling when the position is zero.
 */
package com.zallalin.wanwan.activity.search;

import com.zallalin.wanwan.view.ScrollPositionCallback;

final class BackPressListener implements ScrollPositionCallback {
	final ActivityAddFriends activity;

	BackPressListener(ActivityAddFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void onPositionChanged(int position) {
		if(position == 0){
			activity.onBackPressed();
		}
	}
}
