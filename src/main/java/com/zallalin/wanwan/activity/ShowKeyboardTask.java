package com.zallalin.wanwan.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread, not the UI thread. It shows the keyboard for mobileEdit with flag 0.
 */
final class ShowKeyboardTask extends TimerTask {
	final ZallalinBindMobileActivity activity;
  
  ShowKeyboardTask(ZallalinBindMobileActivity activity){
    this.activity=activity;
  }

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) this.activity.mobileEdit
				.getContext().getSystemService("input_method");
		inputManager.showSoftInput(
        this.activity.
				mobileEdit, 0);
	}
}
