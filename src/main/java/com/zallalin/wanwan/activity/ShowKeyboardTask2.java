/*
 * Timer task that asks the input method manager to show the soft keyboard for the forgot screen's
 * mobile input, passing flags 0.
 */
package com.zallalin.wanwan.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
	final ZallalinForgotActivity activity;

	ShowKeyboardTask2(final ZallalinForgotActivity zallalinForgotActivity) {
		this.activity = zallalinForgotActivity;
	}

	public final void run() {
		((InputMethodManager) this.activity.mobileInput.getContext().getSystemService("input_method")).showSoftInput(this.activity.mobileInput, 0);
	}
}
