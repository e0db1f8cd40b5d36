package com.zallalin.wanwan.activity;

/**
 * The list's pull-to-refresh loads page 1 again; load-more asks for the next page.
 */
final class TabIndexNewRefreshListener implements me.maxwin.view.d {

	final TabIndexNewFm fragment;

	TabIndexNewRefreshListener(TabIndexNewFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.loadPage(1);
	}

	@Override
	public final void b() {
		fragment.loadPage(2);
	}
}
