/*
 * Fetches the circle by the activity's circleId in the background; on the UI thread it stores a
 * non-null result on the activity and shows its disturb state.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class CirclesMoreLoadTask extends AsyncTask {

	CirclesMoreLoadTask(CirclesMoreActivity circlesMoreActivity) {
		activity = circlesMoreActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return WanquanApi.getWanquanById(activity.circleId);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Wanquan circle = (Wanquan) obj;
		super.onPostExecute(circle);
		// On a null result (a failed fetch) the activity keeps its previous circle and the disturb
		// state is not redrawn.
		if (circle != null) {
			activity.circle = circle;
			CirclesMoreActivity.showDisturbState(activity);
		}
	}

	final CirclesMoreActivity activity;
}
