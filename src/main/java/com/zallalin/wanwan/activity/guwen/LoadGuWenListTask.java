/*
 * Loads one page of entries in the background from the URL and query passed to execute. Back on
 * the main thread it updates the pull-to-refresh list, the loading view and the activity's page
 * counter. The pageIndex given at construction decides whether the page replaces or extends the
 * adapter's list.
 */
package com.zallalin.wanwan.activity.guwen;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.GuWenApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class LoadGuWenListTask extends AsyncTask {
	final GuWenListActivity activity;
	private int pageIndex;
	
	public LoadGuWenListTask(GuWenListActivity activity,  int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	@Override
	protected final Object doInBackground(Object... arrgs) {
		// the caller passes url and query as plain varargs (an Object[])
		return GuWenApi.fetchGuWenList((String) arrgs[0], (String) arrgs[1]);
	}
	
	@Override
	protected final void onPostExecute(Object arrgs) {
		List guWenList = (List)arrgs;
		super.onPostExecute(guWenList);
		// A finishing activity gets no view updates.
		if (!this.activity.isFinishing()) {
			if (this.activity.listView != null) {
				this.activity.listView.onRefreshComplete();
			}
			// An empty or failed first page shows the empty state and hides the list. Any other
			// result hides the loading view.
			if ((this.activity.pageNo == 1) && (guWenList == null || guWenList.size() == 0)) {
				this.activity.loadingView.setVisibility(View.VISIBLE);
				this.activity.loadingView.stopLoading();
				this.activity.loadingView.setEmptyText("");
				this.activity.listView.setVisibility(View.GONE);
			} else {
				this.activity.loadingView.stopLoading();
				this.activity.loadingView.setVisibility(View.GONE);
			}
			// A null result leaves pageNo and the list untouched. An empty non-null list still
			// advances pageNo.
			if (guWenList != null) {
				this.activity.pageNo = this.activity.pageNo + 1;
				// A full page of 20 enables pulling from the end to load more, while a shorter
				// page is taken as the last one and allows only pull-down refresh.
				if (guWenList.size() >= 20) {
					this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// Page 1 replaces what is shown, for example after a pull-down refresh; later
				// pages are appended.
				if (this.pageIndex == 1) {
					this.activity.adapter.setItems(guWenList);
				} else {
					this.activity.adapter.addItems(guWenList);
				}
			}
		}
	}
}
