package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * The history list: a refresh loads page 1 again, load-more the next page, one load at a time.
 */
final class HistoryRefreshListener implements XListView.IXListViewListener {

	final ZallalinTradeHistoryActivity activity;

	HistoryRefreshListener(ZallalinTradeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		if (!activity.isLoading) {
			activity.loadTask = new LoadTradeHistoryTask(activity, 1);
			activity.loadTask.execute();
		}
	}

	@Override
	public final void onLoadMore() {
		if (!activity.isLoading) {
			activity.loadTask = new LoadTradeHistoryTask(activity, activity.pageIndex);
			activity.loadTask.execute();
		}
	}
}
