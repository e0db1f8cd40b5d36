/*
 * Delayed action from the quantity watcher that writes the capped quantity back into the input and
 * shows the increase button as disabled.
 */
package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.R;

final class QuantityResetRunnable implements Runnable {
	final QuantityTextWatcher watcher;
	private final String text;

	QuantityResetRunnable(QuantityTextWatcher textWatcher,
			String text) {
		watcher = textWatcher;
		this.text = text;
	}

	@Override
	public final void run() {
		// Setting the text fires the watcher's afterTextChanged again with the capped value.
		watcher.activity.quantityInput.setText(text);
		watcher.activity.increaseButton
				.setBackgroundResource(R.drawable.increase_diable);
	}
}
