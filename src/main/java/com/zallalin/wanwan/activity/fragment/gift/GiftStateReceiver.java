package com.zallalin.wanwan.activity.fragment.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A gift's state changed: the first page of gifts is loaded again.
 */
final class GiftStateReceiver extends BroadcastReceiver {
	final MyGiftFragment fragment;

	GiftStateReceiver(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new GiftLoadTask(fragment, 1);
		fragment.loadTask.execute();
	}
}
