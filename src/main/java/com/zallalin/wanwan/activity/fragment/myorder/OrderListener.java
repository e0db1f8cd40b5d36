package com.zallalin.wanwan.activity.fragment.myorder;
import me.maxwin.view.XListView;

/**
 * Pull down reloads the first page of orders; pull up loads the next one.
 */
final class OrderListener implements XListView.IXListViewListener {
	final TotalOrderFragment fragment;

	OrderListener(TotalOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		reload(1);
	}

	@Override
	public void onLoadMore() {
		reload(fragment.pageIndex + 1);
	}

	private void reload(int page) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel();
		}
		fragment.loadTask = new OrderLoadTask(fragment, page);
		fragment.loadTask.execute(new Void[0]);
	}
}
