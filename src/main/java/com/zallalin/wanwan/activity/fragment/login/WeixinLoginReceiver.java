package com.zallalin.wanwan.activity.fragment.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the WeChat code for the password login page and starts the WeChat login with it.
 */
final class WeixinLoginReceiver extends BroadcastReceiver {
	final LoginPageFragment fragment;

	WeixinLoginReceiver(LoginPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String wechatCode = intent.getStringExtra("wechat_code");
		fragment.otherLoginTask = new OtherLoginTask(fragment);
		fragment.otherLoginTask.execute(new String[] { wechatCode });
	}
}
