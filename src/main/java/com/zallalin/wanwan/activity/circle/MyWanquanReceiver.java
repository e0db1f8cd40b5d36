/*
 * Reloads the circle list on any non-null broadcast by starting a new MyWanquanLoadTask and
 * storing it in refreshTask. A task that is already running is not cancelled.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyWanquanReceiver extends BroadcastReceiver {

	MyWanquanReceiver(final MyWanquanActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(final Context context, final Intent intent) {
		if (intent != null) {
			activity.refreshTask = new MyWanquanLoadTask(activity);
			activity.refreshTask.execute(new Void[0]);
		}
	}

	final MyWanquanActivity activity;
}
