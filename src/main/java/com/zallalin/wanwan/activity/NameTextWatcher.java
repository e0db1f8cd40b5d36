/*
 * Keeps the clear button's visibility in step with the name field; only the after-change callback
 * acts, checking the edited text's length.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the name field has text.
 */
final class NameTextWatcher implements TextWatcher {
	final DynMsgEditNameActivity activity;

	NameTextWatcher(DynMsgEditNameActivity activity) {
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
		// GONE rather than INVISIBLE, so an empty field also frees the button's space.
		activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
