package com.zallalin.wanwan.pic;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 0: the pictures were uploaded, the screen closes with result android.app.Activity.RESULT_OK; 1: the upload failed;
 * 2: the selected count (arg1) changed.
 */
final class PicHandler extends Handler {
	final MoreUserPicNewActivity activity;

	PicHandler(MoreUserPicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			activity.doneButton.setText("完成(" + msg.arg1 + ")");
			return;
		}
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		if (msg.what == 0) {
			activity.setResult(android.app.Activity.RESULT_OK);
			activity.finish();
		} else if (msg.what == 1) {
			CommonUtil.showToast(activity, "上传失败");
		}
	}
}
