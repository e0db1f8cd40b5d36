/*
 * Handles a request for an SMS verification code on the bind-mobile screen. It validates the
 * number, blocks repeated requests with the enabled flag, and then either reports the remaining
 * wait or starts SendCodeTask.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.util.SmsVerifyUtil;
import com.zallalin.wanwan.view.VerifyCodeListener;

final class SmsCodeCallback implements VerifyCodeListener {
	final ZallalinBindMobileActivity activity;

  SmsCodeCallback(ZallalinBindMobileActivity activity){
    this.activity = activity;
  }
  
	@Override
	public final void onRequestCode() {
		if (!activity.checkMobile()) {
			return;
		}
		// enabled acts as an in-progress guard: the first request sets it, and any request made
		// while it is true returns at once; this method clears it again only when a wait time is
		// shown.
		if(!activity.enabled){
			activity.enabled = true;
		}else{
			return;
		}
		String[] lastVerifyTime = SmsVerifyUtil.getVerifyFlag(activity.mobile);
		// Any positive remaining time, derived from the stored flag for this number, stops the
		// send and is shown in a formatted message.
		int leftTime = SmsVerifyUtil.getRemainingVerifyTime(lastVerifyTime);
		if (leftTime > 0) {
			String hint = this.activity.getResources().getString(
					2131361836,
					new Object[] { Integer.valueOf(leftTime) });
			ZallalinBindMobileActivity.showMessage(activity, hint);
			activity.enabled = false;
			return;
		}
		activity.verifyTask = new SendCodeTask(
				activity,
				activity.mobile);
		activity.verifyTask.execute(new Void[0]);
	}
}
