/*
 * Finishes MoreUserPicNew2Activity with no result set, the same as the back listener.
 */
package com.zallalin.wanwan.pic;

import android.view.View;

/**
 * Closes the picture screen.
 */
final class DoneClickListener implements View.OnClickListener {
	final MoreUserPicNew2Activity activity;

	DoneClickListener(MoreUserPicNew2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
