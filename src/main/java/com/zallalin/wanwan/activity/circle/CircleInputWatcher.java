/*
 * Enables the submit button with a red background only while both the title and the content inputs
 * hold text, and greys and disables it otherwise. afterTextChanged reads both fields rather than
 * the Editable passed in, so one watcher instance works on either input. Nothing happens until all
 * three views exist.
 */
package com.zallalin.wanwan.activity.circle;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zallalin.wanwan.R;

final class CircleInputWatcher implements TextWatcher {
	
	final QuanZiFm4 fragment;
	
	CircleInputWatcher(QuanZiFm4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (fragment.contentInput != null && fragment.titleInput != null && fragment.submitButton != null) {
			if (!TextUtils.isEmpty(fragment.contentInput.getText()) && !TextUtils.isEmpty(fragment.titleInput.getText())) {
				fragment.submitButton.setBackgroundResource(R.drawable.btn_red);
				fragment.submitButton.setClickable(true);
			} else {
				fragment.submitButton.setBackgroundResource(R.drawable.btn_gray);
				fragment.submitButton.setClickable(false);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
	
}
