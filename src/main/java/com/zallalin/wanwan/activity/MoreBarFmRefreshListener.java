package com.zallalin.wanwan.activity;

/**
 * a() reloads page 1 and b() requests page 2.
 */
final class MoreBarFmRefreshListener implements me.maxwin.view.d {
	final MoreBarFm fragment;

	MoreBarFmRefreshListener(MoreBarFm fragment) {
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
