package com.zallalin.wanwan.pic;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 0: the pictures were uploaded, the screen closes with result 16; 1: the upload failed;
 * 2: the selected count (arg1) changed.
 */
final class UploadHandler extends Handler {
	final MoreUserPicNew3Activity activity;

	UploadHandler(MoreUserPicNew3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			activity.addButton.setText("完成(" + msg.arg1 + ")");
			return;
		}
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		if (msg.what == 0) {
			activity.setResult(16);
			activity.finish();
		} else if (msg.what == 1) {
			CommonUtil.showToast(activity, "上传失败");
		}
	}
}
