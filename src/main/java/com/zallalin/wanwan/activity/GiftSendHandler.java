package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;

import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.PopUtil;

/**
 * 1: a friend was picked in the list (obj), the screen asks to confirm the gift; 2: the gift was
 * sent (obj the gift sign), the chat message follows; 3: sending failed, obj holds the message.
 */
final class GiftSendHandler extends Handler {

	final ZallalinGiftSendActivity activity;

	GiftSendHandler(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 1) {
			activity.friend = (Friend) msg.obj;
			activity.progressDialog = PopUtil.showConfirmDialog(activity, activity.cancelListener, activity.sendListener,
					"确定把" + activity.giftName + "送给" + activity.friend.getName() + "吗？", "取消", "赠送");
		} else if (msg.what == 2) {
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				activity.waitDialog.dismiss();
			}
			activity.sendGiftAndChat((String) msg.obj);
		} else if (msg.what == 3) {
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				activity.waitDialog.dismiss();
			}
			CommonUtil.showToast(activity, (String) msg.obj);
		}
	}
}
