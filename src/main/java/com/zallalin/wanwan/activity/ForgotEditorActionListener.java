/*
 * Keyboard action handler for the forgot-password screen. Action id 6, the IME done action, hides
 * the keyboard and submits; other actions return false so default handling still runs.
 */
package com.zallalin.wanwan.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zallalin.wanwan.util.CommonUtil;

final class ForgotEditorActionListener implements TextView.OnEditorActionListener {
	final ZallalinForgotActivity activity;

	ForgotEditorActionListener(final ZallalinForgotActivity zallalinForgotActivity) {
		this.activity = zallalinForgotActivity;
	}

	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		if (i != 6) {
			return false;
		}
		CommonUtil.hideKeyboard(this.activity, this.activity.focusInput);
		this.activity.submit();
		return true;
	}
}
