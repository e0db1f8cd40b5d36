/*
 * Receiver that calls activity.updateConversation for every broadcast it gets, without reading the
 * intent's contents.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadReceiver extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;

	ReloadReceiver(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.updateConversation();
	} 
}
