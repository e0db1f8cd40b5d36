/*
 * Handles message 0 from SelectUserRequestThread and closes the wait dialog. On code 1000 it shows
 * a toast, leaves the activity and broadcasts broadcast_refresh_circle so circle lists reload; on
 * any other code it toasts the server message.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class SelectUserResultHandler extends Handler {
	final QuanziSelectUserActivity activity;

	SelectUserResultHandler(QuanziSelectUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages with any other what value are ignored.
		if (message.what == 0) {
			if ((this.activity.waitDialog != null) && (this.activity.waitDialog.isShowing()))
				this.activity.waitDialog.dismiss();
			BaseHttpResult result = (BaseHttpResult) message.obj;
			if (result.getCode() == 1000) {
				CommonUtil.showToast(this.activity, "");
				this.activity.onBackPressed();
				Intent intent = new Intent();
				intent.setAction("broadcast_refresh_circle");
				this.activity.sendBroadcast(intent);
				return;
			}
			CommonUtil.showToast(this.activity, result.getMessage());
		}
	}
}
