/*
 * Timer task that opens the soft keyboard for a mobile-number field taken from the bind-mobile or
 * register screen.
 */
package com.zallalin.wanwan.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
	final ZallalinBindMobileActivity activity;
	private final EditText mobileEdit;
  
  ShowKeyboardTask(ZallalinBindMobileActivity activity){
    this.activity=activity;
    // The field is read at construction, so the activity's mobileEdit must already be set when
    // this task is created.
    this.mobileEdit = activity.mobileEdit;
  }

  // The register screen's mobile field gets the same treatment.
  ShowKeyboardTask(ZallalinRegActivity activity){
    this.activity = null;
    this.mobileEdit = activity.mobileEdit;
  }

	@Override
	public final void run() {
		// run executes on the timer's thread, and the input method service is looked up from the
		// field's context on each run.
		InputMethodManager inputManager = (InputMethodManager) this.mobileEdit
				.getContext().getSystemService("input_method");
		inputManager.showSoftInput(
				mobileEdit, 0);
	}
}
