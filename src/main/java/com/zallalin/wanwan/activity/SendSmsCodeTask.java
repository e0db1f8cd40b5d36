/*
 * Requests an SMS code with type 4 for the edit-mobile screen, trying up to three times until it
 * gets code 1000. On success it starts the button's countdown and records the send for this phone;
 * otherwise it toasts the server message.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.SmsVerifyUtil;
import com.zallalin.wanwan.view.VerifyTextButton;

public final class SendSmsCodeTask extends AsyncTask {
	final ZallalinEditMobileActivity activity;
	private String phone;
	private int type;
	private VerifyTextButton verifyButton;

	public SendSmsCodeTask(final ZallalinEditMobileActivity zallalinEditMobileActivity, VerifyTextButton verifyTextButton, String phoneNumber) {
		this.activity = zallalinEditMobileActivity;
		this.phone = phoneNumber;
		this.type = 4;
		this.verifyButton = verifyTextButton;
	}

	protected final Object doInBackground(Object... params) {
		BaseHttpResult baseHttpResult = null;
		for (int i = 0; i < 3; i++) {
			// The activity's step is read on each attempt. Step 0 uses the plain send call, and
			// any other step uses the flagged variant with true.
			if (activity.step == 0) {
				baseHttpResult = RegistApi.sendSmsCode(this.phone, this.type);
			} else {
				baseHttpResult = RegistApi.sendSmsCodeFlagged(this.phone, this.type, true);
			}
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				break;
			}
		}
		return baseHttpResult;
	}

	protected final void onPostExecute(Object obj) {
		BaseHttpResult baseHttpResult = (BaseHttpResult) obj;
		super.onPostExecute(baseHttpResult);
		if (!isCancelled() && obj != null) {
			if (baseHttpResult.getCode() == 1000) {
				this.verifyButton.startCountdown();
				// The stored flag pairs 60 with the current time in milliseconds, both as strings.
				// The forgot screen reads such a flag back through getRemainingVerifyTime before
				// it sends again.
				SmsVerifyUtil.setVerifyFlag(this.phone, new String[]{new StringBuilder(String.valueOf(60)).toString(), new StringBuilder(String.valueOf(System.currentTimeMillis())).toString()});
				return;
			}
			CommonUtil.showToast(this.activity, baseHttpResult.getMsg());
		}
	}
}
