/*
 * Timer task that opens the soft keyboard for the pay screen's amount field with default flags
 * (0).
 */
package com.zallalin.wanwan.activity;

import java.util.TimerTask;

final class ShowKeyboardTask3 extends TimerTask {
	final OnlinePayActivity activity;

	ShowKeyboardTask3(OnlinePayActivity onlinePayActivity) {
        super();
        activity = onlinePayActivity;
    }

    public final void run() {
        activity.inputMethodManager.showSoftInput(activity.amountInput, 0);
    }
}
