package com.zallalin.wanwan.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the notice area closes the feed menu popup; the touch itself goes on.
 */
final class TabIndexFmTouchListener implements View.OnTouchListener {

	final TabIndexFm fragment;

	TabIndexFmTouchListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		}
		return false;
	}
}
