package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.util.CommonUtil;

/**
 * 0: the order is loaded and shown; 1: the photos are uploaded, the comment is submitted;
 * 2: the comment was taken, the screen closes with RESULT_OK; 3: a failure, obj holds the message.
 */
final class OrderCommentHandler extends Handler {

	final OrderCommentActivity activity;

	OrderCommentHandler(OrderCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 0) {
			activity.refreshOrder();
		} else if (msg.what == 1) {
			activity.submitComment();
		} else if (msg.what == 2 || msg.what == 3) {
			if (activity.popupDialog != null && activity.popupDialog.isShowing()) {
				activity.popupDialog.dismiss();
			}
			if (msg.what == 2) {
				CommonUtil.showToast(activity, "评价成功");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				CommonUtil.showToast(activity, (String) msg.obj);
			}
		}
	}
}
