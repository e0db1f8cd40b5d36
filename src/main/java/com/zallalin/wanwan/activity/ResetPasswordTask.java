/*
 * Resets a password in the background for either the forgot-password screen or the register
 * screen, with a loading dialog shown meanwhile. doInBackground expects mobile, password and code
 * in that order and tries the request up to three times until it gets code 1000. onPostExecute
 * closes the dialog, reports the outcome and, on success, finishes whichever screen started the
 * task.
 */
package com.zallalin.wanwan.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.PopUtil;

final class ResetPasswordTask extends AsyncTask {
	private Dialog dialog;
	final ZallalinForgotActivity activity;

	private ZallalinRegActivity regActivity;

	ResetPasswordTask(final ZallalinForgotActivity zallalinForgotActivity) {
		this.activity = zallalinForgotActivity;
	}

	// The register screen in reset mode (from type 1) resets the same way and tells by toasts.
	ResetPasswordTask(final ZallalinRegActivity zallalinRegActivity) {
		this.activity = null;
		this.regActivity = zallalinRegActivity;
	}

	/**
	 * Routes messages to the screen that owns the task. The register screen gets a plain toast and
	 * the error flag is dropped; the forgot screen receives both the text and the flag.
	 */
	private void showMessage(String msg, boolean error) {
		if (this.regActivity != null) {
			this.regActivity.showToast(msg);
		} else {
			this.activity.showMessage(msg, error);
		}
	}

	/**
	 * The byte argument is ignored, and this constructor just delegates to the single-argument
	 * one.
	 */
	ResetPasswordTask(final ZallalinForgotActivity zallalinForgotActivity, byte ignored) {
		this(zallalinForgotActivity);
	}

	protected final Object doInBackground(Object... params) {
		String[] args = (String[]) params;
		String mobile = args[0];
		String password = args[1];
		String code = args[2];
		BaseHttpResult baseHttpResult = null;
		for (int i = 0; i < 3; i++) {
			baseHttpResult = RegistApi.resetPassword(mobile, code, password);
			if (baseHttpResult != null && baseHttpResult.getCode() == 1000) {
				break;
			}
		}
		return baseHttpResult;
	}

	protected final void onPostExecute(Object result) {
		BaseHttpResult baseHttpResult = (BaseHttpResult) result;
		super.onPostExecute(baseHttpResult);
		// Nothing is shown if the task was cancelled. A null result after all three attempts gets
		// a fixed message marked as an error.
		if (!isCancelled()) {
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
				this.dialog = null;
			}
			if (baseHttpResult != null) {
				if (baseHttpResult.getCode() == 1000) {
					showMessage("\u5bc6\u7801\u4fee\u6539\u6210\u529f", false);
					(this.regActivity != null ? this.regActivity : this.activity).finish();
					return;
				}
				showMessage(baseHttpResult.getMsg(), true);
				return;
			}
			showMessage("\u7f51\u7edc\u5f02\u5e38", true);
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		this.dialog = PopUtil.showLoading(this.regActivity != null ? this.regActivity : this.activity, null);
	}
}
