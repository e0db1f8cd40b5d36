/*
 * Fetches one page of a circle's users into QuanziMoreUserActivity, using the activity's page
 * counter as the page number and advancing it after each non-empty page. Results that arrive after
 * the task was cancelled are ignored.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WanquanApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

final class MoreUserLoadTask extends AsyncTask<Object, Void, List> {
	final QuanziMoreUserActivity activity;

	public MoreUserLoadTask(QuanziMoreUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final List doInBackground(Object... params) {
		return WanquanApi.getMoreUsers(this.activity.quanziId, new StringBuilder(String.valueOf(this.activity.page)).toString());
	}

	@Override
	protected final void onPostExecute(List users) {
		super.onPostExecute(users);
		if (!isCancelled()) {
			this.activity.loadingView.stopLoading();
			this.activity.listView.onRefreshComplete();
			if ((users != null) && (users.size() > 0)) {
				// The loading view is hidden only when the first page succeeds.
				if ((this.activity.page == 1) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
					this.activity.loadingView.setVisibility(View.GONE);
				// Fewer than 20 users is taken as the last page and leaves only pull-from-start;
				// 20 or more also enables pull-up loading.
				if (users.size() < 20) {
					this.activity.listView.setMode(Mode.PULL_FROM_START);
				} else {
					this.activity.listView.setMode(Mode.BOTH);
				}
				// Page 1 replaces the adapter's users and later pages append, and then the counter
				// advances, for example from 1 to 2.
				if (this.activity.page == 1) {
					this.activity.adapter.setUsers(users);
				} else {
					this.activity.adapter.addUsers(users);
				}
				this.activity.page = (1 + this.activity.page);
				return;
			}
			// A null or empty result leaves page unchanged, so the same page is requested next
			// time, and shows a message on the loading view.
			this.activity.loadingView.showMessage("");
		}
	}
}
