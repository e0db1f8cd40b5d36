/*
 * Saves the content field's length on the activity after every edit and writes the same number
 * into contentCount.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character count of the 内容 field up to date.
 */
final class ContentWatcher implements TextWatcher {

	final ZallalinSuggestionActivity activity;

	ContentWatcher(ZallalinSuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// length() counts UTF-16 chars, so a character outside the basic plane counts as two.
		activity.contentLength = s.length();
		activity.contentCount.setText(String.valueOf(activity.contentLength));
	}
}
