package com.zallalin.wanwan.activity;

/**
 * Four seconds after an advert was selected, the pager moves on to the next one, wrapping to the
 * first after the last.
 */
final class PageSelectRunnable implements Runnable {

	final TabIndexShopFragment fragment;
	private final int position;

	PageSelectRunnable(TabIndexShopFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		if (fragment.advertAdapter != null && fragment.advertAdapter.getCount() > 1) {
			fragment.advertPager.setCurrentItem((position + 1) % fragment.advertAdapter.getCount());
		}
	}
}
