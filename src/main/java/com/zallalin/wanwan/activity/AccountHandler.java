package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 1: a bind or unbind went through, the toast tells it and the account is loaded again;
 * 2: it failed, obj holds the message.
 */
final class AccountHandler extends Handler {

	final ZallalinEditAccountActivity activity;

	AccountHandler(ZallalinEditAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 1) {
			activity.showToast((String) msg.obj);
			activity.loadAccount();
		} else if (msg.what == 2) {
			activity.showToast((String) msg.obj);
		}
	}
}
