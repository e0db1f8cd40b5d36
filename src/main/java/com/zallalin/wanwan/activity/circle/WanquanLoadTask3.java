/*
 * Fetches the circle by the activity's circleId in the background, then stores the result on
 * AddCirclesActivity and asks it to show the circle info.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class WanquanLoadTask3 extends AsyncTask {

	WanquanLoadTask3(AddCirclesActivity addCirclesActivity) {
		activity = addCirclesActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		Wanquan circle = WanquanApi.getWanquanById(activity.circleId);
		return circle;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Wanquan wanquan = (Wanquan) obj;
		super.onPostExecute(wanquan);
		// The result is stored and shown even when it is null, for example after a failed fetch.
		activity.circle = wanquan;
		activity.showCircleInfo();
	}

	final AddCirclesActivity activity;

}
