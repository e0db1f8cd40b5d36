/*
 * Requests the SMS register code with type 0 in the background, then reacts on the UI thread. On
 * 1000 it marks the code as requested, focuses the code input, starts the button countdown and
 * records the phone with "60" and the current time in SmsVerifyUtil. On 2008 it shows the
 * already-registered confirm dialog, wired to the fragment's primary and secondary listeners.
 * sendingCode, set by VerifyButtonListener, is cleared at the end so another request can start.
 */
package com.zallalin.wanwan.activity.fragment.login;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.SmsVerifyUtil;

/**
 * Sends the register code to the phone number. Code 2008 (already registered) offers to retype
 * the number or to log in with it.
 */
final class SendCodeTask extends AsyncTask<String, Void, BaseHttpResult> {
	final RegistPageFragment fragment;
	private String phone;

	SendCodeTask(RegistPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected BaseHttpResult doInBackground(String... params) {
		phone = params[0];
		return RegistApi.sendSmsCode(phone, 0);
	}

	@Override
	protected void onPostExecute(BaseHttpResult result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			fragment.showTip("网络或服务器错误,请稍后再试!", true);
		} else if (result.getCode() == 1000) {
			fragment.codeRequested = true;
			fragment.codeEdit.requestFocus();
			fragment.verifyButton.startCountdown();
			SmsVerifyUtil.setVerifyFlag(phone, new String[] { "60", String.valueOf(System.currentTimeMillis()) });
		} else if (result.getCode() == 2008) {
			// alertDialog is overwritten just below, so any dialog still showing is dismissed
			// first; this keeps at most one on screen.
			if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
				fragment.alertDialog.dismiss();
			}
			fragment.alertDialog = PopUtil.createConfirmDialog(fragment.activity,
					fragment.primaryClickListener, fragment.secondaryClickListener,
					phone + "手机号已经被注册过啦~", "重新输入", "直接登录");
			fragment.dialogShowing = true;
		} else {
			fragment.showTip(result.getMsg(), true);
		}
		// Reached after each of the four outcomes above, whichever branch ran.
		fragment.sendingCode = false;
	}
}
