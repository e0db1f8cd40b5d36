package com.zallalin.wanwan.activity;

/**
 * The feed's pull-to-refresh loads page 1 again; load-more asks for the next page.
 */
final class TabIndexFmRefreshListener implements me.maxwin.view.d {

	final TabIndexFm fragment;

	TabIndexFmRefreshListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.loadData(1);
	}

	@Override
	public final void b() {
		fragment.loadData(2);
	}
}
