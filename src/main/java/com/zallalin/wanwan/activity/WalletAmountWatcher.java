package com.zallalin.wanwan.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge amount in step with the amount field while the user types in it.
 */
final class WalletAmountWatcher implements TextWatcher {
	final MoreWalletActivity activity;

	WalletAmountWatcher(MoreWalletActivity activity) {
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
		// A preset clears the field after taking the focus from it; that keeps the preset's amount.
		if (activity.amountInput.hasFocus()) {
			activity.updateAmount(s);
		}
	}
}
