/*
 * Finishes MoreUserPicNew2Activity without setting a result, so the caller gets any result set
 * earlier, or cancelled by default.
 */
package com.zallalin.wanwan.pic;

import android.view.View;

/**
 * Closes the picture screen.
 */
final class BackClickListener implements View.OnClickListener {
	final MoreUserPicNew2Activity activity;

	BackClickListener(MoreUserPicNew2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
