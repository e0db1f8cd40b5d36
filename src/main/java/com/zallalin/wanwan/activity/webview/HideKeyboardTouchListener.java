/*
 * Touch listener that hides the soft keyboard opened for the comment input whenever the view it is
 * set on is touched.
 */
package com.zallalin.wanwan.activity.webview;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final BaseWebviewActivity activity;

	HideKeyboardTouchListener(final BaseWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 隐藏软键盘
		activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput
				.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the view still scrolls and handles
		// clicks normally.
		return false;
	}
}
