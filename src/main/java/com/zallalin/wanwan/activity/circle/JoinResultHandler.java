/*
 * Handles join results on the UI thread: message 0 shows "加入成功" and redraws the circle list so the
 * joined badge appears, and message 1 shows the error text carried in obj.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class JoinResultHandler extends Handler {

	JoinResultHandler(InterestAllCircleActivity interestAllCircleActivity) {
		activity = interestAllCircleActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(activity, "加入成功", Toast.LENGTH_SHORT).show();
			activity.circleAdapter.notifyDataSetChanged();
		} else if (msg.what == 1) {
			String errorMsg = (String) msg.obj;
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	final InterestAllCircleActivity activity;
}
