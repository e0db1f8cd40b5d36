package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * The feed's pull-to-refresh loads page 1 again; load-more asks for the next page.
 */
final class TabIndexFmRefreshListener implements XListView.IXListViewListener {

	final TabIndexFm fragment;

	TabIndexFmRefreshListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadData(1);
	}

	@Override
	public final void onLoadMore() {
		fragment.loadData(2);
	}
}
