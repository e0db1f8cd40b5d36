/*
 * Receiver that, on any broadcast, recomputes the new-dynamics badge through
 * QuanZiHomeActivity2.updateNewDynBadge. It does not read the intent's contents.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DynamicRefreshReceiver extends BroadcastReceiver {
	final QuanZiHomeActivity2 activity;

	DynamicRefreshReceiver(QuanZiHomeActivity2 activity) { this.activity = activity;
		
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		QuanZiHomeActivity2.updateNewDynBadge(activity);
	} 
}
