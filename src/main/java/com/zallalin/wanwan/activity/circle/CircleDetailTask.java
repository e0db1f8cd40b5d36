/*
 * Runs InterestCircleApi.getCircleRules for the activity's circle off the UI thread, replacing any
 * visible dialog with a loading dialog first and dismissing it when the result arrives. Code 1000
 * turns load-more back on for the list; other codes toast the server message.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.util.PopUtil;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class CircleDetailTask extends AsyncTask {

	final InterestCircleHomeActivity activity;

	CircleDetailTask(InterestCircleHomeActivity interestCircleHomeActivity) {
		activity = interestCircleHomeActivity;
	}

	@Override
	protected Object doInBackground( Object... params ) {
		return InterestCircleApi.getCircleRules(activity.circleId);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		// The dialog is stored on the activity so the post-execute step, or the next task, can
		// dismiss it.
		activity.dialog = PopUtil.showLoadingDialog(activity, "");
	}

	@Override
	protected void onPostExecute(Object result) {
		BaseHttpResult res = (BaseHttpResult) result;
		super.onPostExecute(res);
		if (isCancelled())
			return;
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		if (res != null) {
			if (res.getCode() == 1000) {
				activity.listView.setLoadMoreEnabled(true);
			} else {
				activity.showToast(res.getMsg());
			}
		} else {
			activity.showToast("");
		}
	}
}
