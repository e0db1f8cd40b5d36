package com.zallalin.wanwan.activity;

import java.util.List;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.User;

/**
 * Loads one page of the users signed up for the organised activity (url, query) and hands it to
 * the screen as message 1 (arg1: 1 for a fresh first page, else an appended page).
 */
final class OrgListTask extends AsyncTask<String, Void, List<User>> {
	final DynUserOrgActivity activity;
	private final int what;

	OrgListTask(DynUserOrgActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	protected final List<User> doInBackground(String... params) {
		return HuoDongApi.getUserList(params[0], params[1]);
	}

	@Override
	protected final void onPostExecute(List<User> users) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.handler.sendMessage(activity.handler.obtainMessage(1, what, 0, users));
	}
}
