package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Takes the order counts that the order pages hand over (obj: String[] of wait-pay, wait-ship,
 * wait-receive, wait-comment and refund) and shows them on the tabs.
 */
final class MyOrderHandler extends Handler {
	final MyOrderActivity activity;

	MyOrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj instanceof String[] && ((String[]) msg.obj).length >= 5) {
			String[] counts = (String[]) msg.obj;
			activity.setCounts(counts[0], counts[1], counts[2], counts[3], counts[4]);
		}
	}
}
