package com.zallalin.wanwan.activity.shop;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the "want to go" state that OrderThread reports (message 1) on the button.
 */
final class UiHandler extends Handler {

	final PackageChooseActivity activity;

	UiHandler(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1 && activity.favoriteText != null) {
			activity.favoriteText.setSelected(((Boolean) msg.obj).booleanValue());
		}
	}
}
