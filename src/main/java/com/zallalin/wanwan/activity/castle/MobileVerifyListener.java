package com.zallalin.wanwan.activity.castle;

import com.zallalin.wanwan.view.VerifyListener;

/**
 * Once the phone number is verified, the gift is claimed with it.
 */
final class MobileVerifyListener implements VerifyListener {
	final UseGiftDetailActivity activity;

	MobileVerifyListener(UseGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerified(String mobile, String code) {
		if (activity.verifyDialog != null && activity.verifyDialog.isShowing()) {
			activity.verifyDialog.dismiss();
		}
		activity.mobile = mobile;
		activity.receiveGift();
	}
}
