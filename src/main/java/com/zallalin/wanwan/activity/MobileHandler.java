package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 3: the current number is verified, the screen moves to the new-number step; 2: the new number
 * is bound, the screen closes with RESULT_OK; 1: a failure, obj holds the message.
 */
final class MobileHandler extends Handler {

	final ZallalinEditMobileActivity activity;

	MobileHandler(ZallalinEditMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 3) {
			activity.enterNewMobileStep();
			activity.refreshView();
		} else if (msg.what == 2) {
			CommonUtil.showToast(activity, "修改成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (msg.what == 1) {
			CommonUtil.showToast(activity, (String) msg.obj);
		}
	}
}
