/*
 * Forwards the fragment's XListView refresh and load-more gestures to the fragment's loadPage.
 */
package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * onRefresh() reloads page 1 and onLoadMore() requests page 2.
 */
final class MoreBarFmRefreshListener implements XListView.IXListViewListener {
	final MoreBarFm fragment;

	MoreBarFmRefreshListener(MoreBarFm fragment) {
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
