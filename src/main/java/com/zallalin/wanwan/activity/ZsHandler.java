package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 1 brings the diamond balance, 2 the diamonds were given (the screen closes), 3 giving failed
 * with a message.
 */
final class ZsHandler extends Handler {
	final DynUserSendZsActivity activity;

	ZsHandler(DynUserSendZsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			try {
				activity.balance = Integer.parseInt((String) msg.obj);
			} catch (NumberFormatException e) {
			}
		} else if (msg.what == 2) {
			activity.showToast("赠送成功");
			activity.finish();
		} else if (msg.what == 3) {
			activity.showToast((String) msg.obj);
		}
	}
}
