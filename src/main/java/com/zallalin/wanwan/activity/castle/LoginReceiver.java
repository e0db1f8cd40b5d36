package com.zallalin.wanwan.activity.castle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalin.wanwan.util.UserUtil;

/**
 * After a WeChat login the page takes the logged-in user's phone number.
 */
final class LoginReceiver extends BroadcastReceiver {
	final UseGiftDetailActivity activity;

	LoginReceiver(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (UserUtil.currentUser != null) {
			activity.mobile = UserUtil.currentUser.getMobile();
		}
	}
}
