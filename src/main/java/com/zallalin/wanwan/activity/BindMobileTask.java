package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.RegistApi;
import com.zallalin.wanwan.util.PopUtil;

/**
 * Binds the mobile number to the logged-in user. params: mobile, password, code, user id. On
 * success the screen is marked bound; a user without a profile goes on to edit it, otherwise the
 * screen closes as after any OK result.
 */
final class BindMobileTask extends AsyncTask {

	final ZallalinBindMobileActivity activity;
	private Dialog dialog;

	BindMobileTask(ZallalinBindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog = PopUtil.showLoadingDialog(activity, null);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] values = (String[]) params;
		// The mobile number is the bound account's id; type "0" is a mobile account.
		return RegistApi.bindAccount(values[3], "0", values[0], values[2], values[1], "");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		BaseHttpResult result = (BaseHttpResult) obj;
		super.onPostExecute(result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			ZallalinBindMobileActivity.showMessage(activity, "网络异常");
		} else if (result.getCode() != 1000) {
			ZallalinBindMobileActivity.showMessage(activity, result.getMsg());
		} else {
			ZallalinBindMobileActivity.markBound(activity);
			if (!activity.hasEditUser) {
				Intent intent = new Intent(activity, DynEditUserActivity.class);
				intent.putExtra("extra_from_type", "mobile");
				activity.startActivityForResult(intent, 100);
			} else {
				activity.onActivityResult(100, Activity.RESULT_OK, null);
			}
		}
	}
}
