package com.zallalin.wanwan.activity.fragment.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An order's state changed: the first page of orders is loaded again.
 */
final class OrderStateReceiver extends BroadcastReceiver {
	final TotalOrderFragment fragment;

	OrderStateReceiver(TotalOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel();
		}
		fragment.loadTask = new OrderLoadTask(fragment, 1);
		fragment.loadTask.execute(new Void[0]);
	}
}
