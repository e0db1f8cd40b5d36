/*
 * Moves the login pager to the page a step reports and hands the step's index string to that
 * page's handler. Page 0 gets message 1002, page 1 gets 1000 and any other page gets 0. No message
 * is sent when there is no handler at that position.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.activity.fragment.login.LoginAndRegistStepListener;

final class LoginPageSwitchListener implements LoginAndRegistStepListener {
	final LoginAndRegistActivity activity;

	LoginPageSwitchListener(LoginAndRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStepResult(String index, int what) {
		int message_what = 0;
		if (what == 0) {
			message_what = 1002;
		} else if (what == 1) {
			message_what = 1000;
		}
		if (activity.handlers != null && activity.handlers.size() > what) {
			Handler handler = activity.handlers.get(what);
			if (handler != null) {
				Message message = handler.obtainMessage(message_what);
				message.obj = index;
				handler.sendMessage(message);
			}
		}
		activity.pager.setCurrentItem(what);
	}
}
