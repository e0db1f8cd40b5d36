package com.zallalin.wanwan.activity;

/**
 * Starts the advert auto-advance: moves to the next advert; each page selection schedules the
 * following one.
 */
final class AdvertStartRunnable implements Runnable {

	final TabIndexShopFragment fragment;

	AdvertStartRunnable(TabIndexShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.advertAdapter != null && fragment.advertAdapter.getCount() > 1) {
			fragment.advertPager.setCurrentItem((fragment.currentPage + 1) % fragment.advertAdapter.getCount());
		}
	}
}
