/*
 * Finishes MoreUserPicNewActivity without setting a result, so the caller gets any result set
 * earlier, or cancelled by default.
 */
package com.zallalin.wanwan.pic;

import android.view.View;

/**
 * Closes the picture screen.
 */
final class BackClickListener3 implements View.OnClickListener {
	final MoreUserPicNewActivity activity;

	BackClickListener3(MoreUserPicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
