/*
 * Starts the WeChat login when a broadcast brings the code WeChat returned. The new task replaces
 * activity.otherTask, and an empty or missing code is ignored.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * WeChat answered this screen's login request with a code: the WeChat login starts.
 */
final class LoginWeixinReceiver extends BroadcastReceiver {

	final ZallalinLoginActivity activity;

	LoginWeixinReceiver(ZallalinLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String code = intent.getStringExtra("wechat_code");
		if (!TextUtils.isEmpty(code)) {
			activity.otherTask = new LoginOtherTask(activity);
			// The code travels as the task's only param and is read back as params[0].
			activity.otherTask.executeTask(new String[] { code });
		}
	}
}
