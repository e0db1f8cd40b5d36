package com.zallalin.wanwan.activity;

/**
 * The history list: a refresh loads page 1 again, load-more the next page, one load at a time.
 */
final class HistoryRefreshListener implements me.maxwin.view.d {

	final ZallalinTradeHistoryActivity activity;

	HistoryRefreshListener(ZallalinTradeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		if (!activity.isLoading) {
			activity.loadTask = new LoadTradeHistoryTask(activity, 1);
			activity.loadTask.execute();
		}
	}

	@Override
	public final void b() {
		if (!activity.isLoading) {
			activity.loadTask = new LoadTradeHistoryTask(activity, activity.pageIndex);
			activity.loadTask.execute();
		}
	}
}
