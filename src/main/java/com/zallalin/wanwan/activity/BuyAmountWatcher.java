/*
 * Calls the screen's updateAmount once each edit of the custom amount field is complete; only
 * afterTextChanged acts, the other two callbacks are empty.
 */
package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the gift amount in step with the custom amount field.
 */
final class BuyAmountWatcher implements TextWatcher {
	final DynUserBuyActivity activity;

	BuyAmountWatcher(DynUserBuyActivity activity) {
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
		// This also runs for text set from code.
		activity.updateAmount();
	}
}
