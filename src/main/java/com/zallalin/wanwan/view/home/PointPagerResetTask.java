/*
 * Runnable that jumps the PointViewPager's inner pager to item 1 without animation, and does
 * nothing when that pager is null.
 */
package com.zallalin.wanwan.view.home;

final class PointPagerResetTask implements Runnable {
	final PointViewPager pager;
	PointPagerResetTask(PointViewPager pager) {
		this.pager = pager;
	}
	@Override
	public final void run() {
		if (pager.viewPager != null) {
			pager.viewPager.setCurrentItem(1, false);
		}
	}
}
