/*
 * Broadcast receiver that ends the gift picker screen when notified; it ignores the intent's
 * contents.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the gift picker once a gift was sent ("com.zallalin.wanwan.sendgift.action_sendsucc").
 */
final class GiftSentReceiver extends BroadcastReceiver {
	final DynUserSendGiftActivity activity;

	GiftSentReceiver(DynUserSendGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The isFinishing check stops a second broadcast from calling finish again on a screen
		// that is already closing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
