package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.ShareApi;
import com.zallalin.wanwan.bean.castle.ShareInfo;

/**
 * Loads what sharing the app shows (Constant.orderToShareUrl) for the logged-in user; the share
 * button uses it once it is there.
 */
final class LoadShareInfoTask extends AsyncTask {

	final ZallalinShareActivity activity;
	private final String userId;

	LoadShareInfoTask(ZallalinShareActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Type "1" asks for the app's own share page for this user.
		return ShareApi.fetchShareInfo(userId, "1", "");
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (!isCancelled() && result != null) {
			activity.shareInfo = (ShareInfo) result;
		}
	}
}
