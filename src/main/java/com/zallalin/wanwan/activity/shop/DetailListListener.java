package com.zallalin.wanwan.activity.shop;
import me.maxwin.view.XListView;


/**
 * Pull to refresh reloads the first page of popularity details; loading more asks for the next
 * page.
 */
final class DetailListListener implements XListView.IXListViewListener {

	final BarPopuDetailActivity activity;

	DetailListListener(BarPopuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		if (activity.detailTask != null) {
			activity.detailTask.cancel(false);
		}
		activity.detailTask = new DetailLoadTask(activity, BarPopuDetailActivity.resetPage(activity));
		activity.detailTask.execute(new Void[0]);
	}

	@Override
	public final void onLoadMore() {
		if (activity.detailTask != null) {
			activity.detailTask.cancel(false);
		}
		activity.detailTask = new DetailLoadTask(activity, activity.page + 1);
		activity.detailTask.execute(new Void[0]);
	}
}
