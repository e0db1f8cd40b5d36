/*
 * Callback for a verified mobile number during order confirmation. It stores the mobile and code
 * on the activity and shows the number. When not changing an existing number, it also reveals the
 * mobile row and runs checkAndConfirm. Afterwards it closes the mobile dialog if it is showing and
 * calls onMobileVerified.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.view.VerifyCallback;

final class PaymentPickerListener implements VerifyCallback {

	final ShopOrderConfirmActivity activity;

	PaymentPickerListener(ShopOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVerified(String mobile, String verifyCode) {
		this.activity.mobile = mobile;
		this.activity.verifyCode = verifyCode;
		this.activity.mobileView.setText(mobile);
		if (!activity.changingMobile) {
			activity.mobileLayout.setVisibility(View.VISIBLE);
			activity.checkAndConfirm();
		}
		if (activity.mobileDialog != null && activity.mobileDialog.isShowing()) {
			activity.mobileDialog.dismiss();
		}
		activity.onMobileVerified();
	}

}
