package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.SmsVerifyUtil;

/**
 * Sends the SMS code for binding a mobile number, or for the register screen (up to three attempts). On success the code
 * field takes focus, the button counts down and the wait flag is stored; otherwise the server's
 * message is shown. Either way the screen's re-entry guard is released.
 */
final class SendCodeTask extends AsyncTask {

	final ZallalinBindMobileActivity activity;
	private String mobile;

	private ZallalinRegActivity regActivity;

	SendCodeTask(ZallalinBindMobileActivity activity, String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	// The register screen: type 0 registers a new number, type 5 resets a password (from type 1).
	SendCodeTask(ZallalinRegActivity regActivity, String mobile) {
		this.activity = null;
		this.regActivity = regActivity;
		this.mobile = mobile;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		BaseHttpResult result = null;
		for (int i = 0; i < 3; i++) {
			result = RegistApi.sendSmsCode(mobile, regActivity == null ? 3 : regActivity.fromType == 1 ? 5 : 0);
			if (result != null && result.getCode() == 1000) {
				break;
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		if (regActivity != null) {
			regActivity.sending = false;
			if (!isCancelled() && result != null && result.getCode() == 1000) {
				regActivity.codeEdit.requestFocus();
				regActivity.verifyButton.startCountdown();
				SmsVerifyUtil.setVerifyFlag(mobile, new String[] { "60", String.valueOf(System.currentTimeMillis()) });
			} else if (!isCancelled()) {
				regActivity.showToast(result == null ? "网络异常" : result.getMsg());
			}
			return;
		}
		activity.enabled = false;
		if (isCancelled()) {
			return;
		}
		if (result != null && result.getCode() == 1000) {
			activity.codeEdit.requestFocus();
			activity.verifyButton.startCountdown();
			SmsVerifyUtil.setVerifyFlag(mobile, new String[] { "60", String.valueOf(System.currentTimeMillis()) });
		} else if (result != null) {
			ZallalinBindMobileActivity.showMessage(activity, result.getMsg());
		} else {
			ZallalinBindMobileActivity.showMessage(activity, "网络异常");
		}
	}
}
