package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Focusing the amount field makes the typed amount the one to recharge.
 */
final class WalletAmountFocusListener implements View.OnFocusChangeListener {
	final MoreWalletActivity activity;

	WalletAmountFocusListener(MoreWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.selectAmountOption(0);
			activity.updateAmount(activity.amountInput.getText());
		}
	}
}
