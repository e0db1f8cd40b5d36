/*
 * Runs the circle home activity's add-button display on this handler's thread for any message
 * posted to it.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;

final class InterestCircleHomeHandler extends Handler {
	final InterestCircleHomeActivity activity;
	InterestCircleHomeHandler(InterestCircleHomeActivity activity) {
		this.activity = activity;
	}
	/**
	 * Every message calls showAddButton, whatever its what value.
	 */
	@Override
	public final void handleMessage(Message msg) {
		InterestCircleHomeActivity.showAddButton(activity);
	}
}
