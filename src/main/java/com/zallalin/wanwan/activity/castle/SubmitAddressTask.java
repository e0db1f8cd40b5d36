package com.zallalin.wanwan.activity.castle;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zallalin.wanwan.util.UserUtil;

/**
 * Keeps the name, mobile and address (in that order) as this user's receiving address
 * (preferences "gift_address"; the server has no address service) and returns RESULT_OK, on
 * which the gift page receives the order.
 */
final class SubmitAddressTask extends AsyncTask<String, Void, Boolean> {
	final UserAddressActivity activity;

	SubmitAddressTask(UserAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		if (UserUtil.currentUser == null) {
			return false;
		}
		String userId = UserUtil.currentUser.getId();
		return activity.getSharedPreferences("gift_address", Context.MODE_PRIVATE).edit()
				.putString(userId + "_name", params[0]).putString(userId + "_mobile", params[1])
				.putString(userId + "_address", params[2]).commit();
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		super.onPostExecute(saved);
		if (isCancelled()) {
			return;
		}
		if (saved) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast("请先登录");
		}
	}
}
