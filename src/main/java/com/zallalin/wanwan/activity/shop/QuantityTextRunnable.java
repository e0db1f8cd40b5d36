/*
 * Delayed action that writes a clamped quantity back into the input, which runs the quantity
 * watcher again.
 */
package com.zallalin.wanwan.activity.shop;

final class QuantityTextRunnable implements Runnable {
	final QuantityTextWatcher watcher;
	private final int quantity;

	QuantityTextRunnable(QuantityTextWatcher textWatcher,
			int quantity) {
		watcher = textWatcher;
		this.quantity = quantity;
	}

	@Override
	public final void run() {
		watcher.activity.quantityInput.setText("" + quantity);
	}
}
