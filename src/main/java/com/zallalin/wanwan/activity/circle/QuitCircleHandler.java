/*
 * Handler on CirclesMoreActivity's UI thread for two server replies. Message 1 is the quit reply
 * from QuitCircleThread and message 2 is the disturb setting reply from ApplyCircleThread. Each
 * one shows the server message on failure.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class QuitCircleHandler extends Handler {

	QuitCircleHandler(CirclesMoreActivity circlesMoreActivity) {
		activity = circlesMoreActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The loading dialog is closed before the result is read, whatever the outcome.
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}

			BaseHttpResult result = (BaseHttpResult) msg.obj;
			// On a successful quit, two broadcasts are sent: one carrying the circle id under
			// "quanzid" and a general refresh. Then the screen is closed.
			if (result.getCode() == 1000) {
				Intent intent = new Intent("user_tuichu_quanzi");
				intent.putExtra("quanzid", activity.circleId);
				activity.sendBroadcast(intent);
				CommonUtil.showToast(activity, "退出成功");
				Intent refreshIntent = new Intent();
				refreshIntent.setAction("broadcast_refresh_circle");
				activity.sendBroadcast(refreshIntent);
				activity.onBackPressed();
			} else {
				CommonUtil.showToast(activity, result.getMsg());
			}
		} else if (msg.what == 2) {
			// The disturb button is made clickable again before the result is checked, so success
			// and failure both free it.
			activity.disturbButton.setClickable(true);
			BaseHttpResult result = (BaseHttpResult) msg.obj;
			if (result.getCode() == 1000) {
				// The local disturb state flips only after the server accepts the change.
				CirclesMoreActivity.switchDisturbState(activity);
			} else {
				CommonUtil.showToast(activity, result.getMsg());
			}
		}
	}

	private final CirclesMoreActivity activity;
}
