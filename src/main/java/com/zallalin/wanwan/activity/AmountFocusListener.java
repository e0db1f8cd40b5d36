package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Focusing the custom amount field makes the typed amount the one to give.
 */
final class AmountFocusListener implements View.OnFocusChangeListener {
	final DynUserBuyActivity activity;

	AmountFocusListener(DynUserBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.selectPreset(0);
			activity.updateAmount();
		}
	}
}
