/*
 * Closes the single-pick screen on a title-bar event. Only position 1 sets RESULT_OK; other
 * positions finish without setting a result here.
 */
package com.zallalin.wanwan.activity.image;

import android.app.Activity;

import com.zallalin.wanwan.view.ScrollPositionCallback;

/**
 * 动作栏事件
 *
 */
final class SinglePicTitleListener implements ScrollPositionCallback {
	final ChooseSinglePicActivity activity;

	SinglePicTitleListener(ChooseSinglePicActivity chooseSinglePicActivity) {
		activity = chooseSinglePicActivity;
	}

	@Override
	public final void onPositionChanged(final int position) {
		if (position == 1) {
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
