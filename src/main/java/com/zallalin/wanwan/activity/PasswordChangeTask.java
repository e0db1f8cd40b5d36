/*
 * Shows a loading dialog, changes the password on a worker thread, then closes the dialog and
 * shows the server's answer; only code 1000 closes the screen.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Changes the login password (UserUtil.changePassword, Constant.updatePasswordUrl). params: user
 * id, original password, new password. On success the screen closes with RESULT_OK.
 */
final class PasswordChangeTask extends AsyncTask {

	final ZallalinNotifyPasswordActivity activity;

	PasswordChangeTask(ZallalinNotifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.dialog = PopUtil.showLoadingDialog(activity, null);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast needs execute to have been given a String array holding the user id, the old
		// password and the new password in that order.
		String[] values = (String[]) params;
		return UserUtil.changePassword(values[0], values[1], values[2]);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		// The dialog is dismissed before the cancel check, so it never stays open.
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		if (isCancelled()) {
			return;
		}
		// A null result is treated as a network failure.
		if (result == null) {
			activity.showToast("网络异常");
		} else if (result.getCode() != 1000) {
			activity.showToast(result.getMsg());
		} else {
			activity.showToast("密码修改成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
