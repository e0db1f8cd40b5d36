package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * The list's pull-to-refresh loads page 1 again; load-more asks for the next page.
 */
final class TabIndexNewRefreshListener implements XListView.IXListViewListener {

	final TabIndexNewFm fragment;

	TabIndexNewRefreshListener(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadPage(1);
	}

	@Override
	public final void onLoadMore() {
		fragment.loadPage(2);
	}
}
