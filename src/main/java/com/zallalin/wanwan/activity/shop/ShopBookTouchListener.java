/*
 * Hides the keyboard on any touch of the attached view and returns false, so the touch still goes
 * through the view's normal handling.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.MotionEvent;
import android.view.View;

final class ShopBookTouchListener implements View.OnTouchListener {

	final ShopBookDetailActivity activity;

	ShopBookTouchListener(ShopBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.hideKeyboard();
		return false;
	}
}
