/*
 * Saves the contact field's length on the activity after every edit and shows the same number in
 * contactCount.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the character count of the 联系方式 field up to date.
 */
final class ContactWatcher implements TextWatcher {

	final ZallalinSuggestionActivity activity;

	ContactWatcher(ZallalinSuggestionActivity activity) {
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
		// Kept as contactLength so the stored value always matches what contactCount shows.
		activity.contactLength = s.length();
		activity.contactCount.setText(String.valueOf(activity.contactLength));
	}
}
