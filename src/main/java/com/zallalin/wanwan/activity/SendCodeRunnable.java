package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Step 0: checks the code sent to the current number (UserUtil.verifyMobile) off the UI thread;
 * the handler gets 3 when it is right, 1 with the message otherwise.
 */
final class SendCodeRunnable implements Runnable {

	final ZallalinEditMobileActivity activity;
	private final String code;

	SendCodeRunnable(ZallalinEditMobileActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void run() {
		BaseHttpResult result = UserUtil.verifyMobile(UserUtil.currentUser.getUserId(), activity.mobileNo, code);
		if (result != null && result.getCode() == 1000) {
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, result == null ? "网络异常" : result.getMsg()));
		}
	}
}
