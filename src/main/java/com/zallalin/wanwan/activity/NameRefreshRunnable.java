/*
 * Runnable that opens the soft keyboard on the name editor's input field when it runs.
 */
package com.zallalin.wanwan.activity;

final class NameRefreshRunnable implements Runnable {
	final ZallalinEditNameActivity activity;

	NameRefreshRunnable(final ZallalinEditNameActivity zallalinEditNameActivity) {
		this.activity = zallalinEditNameActivity;
	}

	public final void run() {
		this.activity.showKeyboard(this.activity.nameInput);
	}
}
