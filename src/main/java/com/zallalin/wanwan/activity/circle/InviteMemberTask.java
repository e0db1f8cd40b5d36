/*
 * Fetches the Wanquan for InviteMemberActivity's circleId with the platform AsyncTask. On the UI
 * thread it then stores the result as the activity's circle and calls updateViews. A null result
 * leaves the activity unchanged.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.WanquanApi;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class InviteMemberTask extends AsyncTask {

	final InviteMemberActivity activity;

	InviteMemberTask(InviteMemberActivity inviteMemberActivity) {
		activity = inviteMemberActivity;
	}

	@Override
	protected Object doInBackground( Object... params ) {
		return WanquanApi.getWanquanById(activity.circleId);
	}

	@Override
	protected void onPostExecute(Object result) {
		Wanquan wanquan = (Wanquan) result;
		super.onPostExecute(wanquan);
		if (wanquan != null) {
			activity.circle = wanquan;
			activity.updateViews();

		}
	}
}
