/*
 * Shows the soft keyboard for the original-password field when a Timer fires; the field must
 * already exist when the task runs.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread: shows the keyboard for the original-password field.
 */
final class KeyboardShowTask extends TimerTask {

	final ZallalinNotifyPasswordActivity activity;

	KeyboardShowTask(ZallalinNotifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The manager comes from the field's own context, and flag 0 asks for no special show
		// behaviour.
		InputMethodManager manager = (InputMethodManager) activity.originalPasswordInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(activity.originalPasswordInput, 0);
	}
}
