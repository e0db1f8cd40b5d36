/*
 * Verify-code button callback on the forgot screen. After the mobile check passes, it either shows
 * how many seconds remain before another send is allowed or starts SendCodeTask2 for the mobile.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.SmsVerifyUtil;
import com.zallalin.wanwan.view.ClickCallback;

final class VerifyCodeRequestListener implements ClickCallback {
	final ZallalinForgotActivity activity;

	VerifyCodeRequestListener(final ZallalinForgotActivity zallalinForgotActivity) {
		this.activity = zallalinForgotActivity;
	}

	public final void onAction() {
		// mobileValid blocks repeat requests; SendCodeTask2 clears it, and the wait branch clears it here.
		if (this.activity.checkMobile() && !this.activity.mobileValid) {
			this.activity.mobileValid = true;
			String[] verifyFlag = SmsVerifyUtil.getVerifyFlag(this.activity.mobile);
			// A positive remaining time, such as 42, fills the waiting message and stops without
			// sending.
			int remaining = SmsVerifyUtil.getRemainingVerifyTime(verifyFlag);
			if (remaining > 0) {
				this.activity.mobileValid = false;
				this.activity.showMessage(this.activity.getResources().getString(R.string.register_send_fail_waiting, new Object[]{Integer.valueOf(remaining)}), true);
				return;
			}
			this.activity.sendCodeTask = new SendCodeTask2(this.activity, this.activity.mobile);
			this.activity.sendCodeTask.execute(new Void[0]);
		}
	}
}
