package com.zallalin.wanwan.activity;

import android.view.View;

/**
 * Focusing the amount field selects the typed amount instead of a preset.
 */
final class AmountFocusListener2 implements View.OnFocusChangeListener {
	final DynUserSendZsActivity activity;

	AmountFocusListener2(DynUserSendZsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.selectOption(0);
			activity.onAmountChanged();
		}
	}
}
