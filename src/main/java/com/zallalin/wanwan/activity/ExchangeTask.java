package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * The exchange button: reads the code typed in the footer. The app holds no URL for redeeming a
 * code, so a code is only checked for being present and the list is loaded again, which shows
 * any coupon the server has added for the user.
 */
final class ExchangeTask extends AsyncTask {

	final ZallalinCouponActivity activity;

	ExchangeTask(ZallalinCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.code = activity.codeEdit.getText().toString().trim();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return activity.code;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		if (TextUtils.isEmpty(activity.code)) {
			activity.showToast("请输入兑换码");
			return;
		}
		activity.hideSoftInput(activity.codeEdit);
		activity.onRefresh();
	}
}
