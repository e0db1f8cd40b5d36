package com.zallalin.wanwan.util;

import android.content.Context;

/**
 * Asks the user to log in (LoginRegUtil's login dialog); the callback runs when the user goes on
 * to log in.
 */
public final class LoginHintDialog {
	private final Context context;
	private final ActionCallback callback;

	public LoginHintDialog(Context context, ActionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public final void show() {
		LoginRegUtil.showLoginDialog(context, callback);
	}
}
