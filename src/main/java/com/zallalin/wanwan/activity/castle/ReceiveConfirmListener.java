package com.zallalin.wanwan.activity.castle;

import android.view.View;

import com.zallalin.wanwan.util.UserUtil;

/**
 * "确定" of the phone confirmation: claims the gift with the user's phone number.
 */
final class ReceiveConfirmListener implements View.OnClickListener {
	final UseGiftDetailActivity activity;

	ReceiveConfirmListener(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
			activity.confirmDialog.dismiss();
		}
		if (UserUtil.currentUser != null) {
			activity.mobile = UserUtil.currentUser.getMobile();
		}
		activity.receiveGift();
	}
}
