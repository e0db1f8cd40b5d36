/*
 * Passes each finished edit of the amount field to the screen's onAmountChanged, which recomputes
 * the amount to give; the before and during callbacks do nothing.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the amount field becomes the amount to give.
 */
final class AmountTextWatcher2 implements TextWatcher {
	final DynUserSendZsActivity activity;

	AmountTextWatcher2(DynUserSendZsActivity activity) {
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
		// This also fires when code sets the field's text.
		activity.onAmountChanged();
	}
}
