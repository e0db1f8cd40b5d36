package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.CommonUtil;

final class SelectUserResultHandler extends Handler {
	final QuanziSelectUserActivity activity;

	SelectUserResultHandler(QuanziSelectUserActivity paramQuanziSelectUserActivity) {
		this.activity = paramQuanziSelectUserActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			if ((this.activity.waitDialog != null) && (this.activity.waitDialog.isShowing()))
				this.activity.waitDialog.dismiss();
			BaseHttpResult localUserApiHttpResult = (BaseHttpResult) paramMessage.obj;
			if (localUserApiHttpResult.getCode() == 1000) {
				CommonUtil.showToast(this.activity, "");
				this.activity.onBackPressed();
				Intent localIntent = new Intent();
				localIntent.setAction("broadcast_refresh_circle");
				this.activity.sendBroadcast(localIntent);
				return;
			}
			CommonUtil.showToast(this.activity, localUserApiHttpResult.getMessage());
		}
	}
}
