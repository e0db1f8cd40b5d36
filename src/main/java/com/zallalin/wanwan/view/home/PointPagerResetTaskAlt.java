/*
 * Same as PointPagerResetTask: it sets item 1 without animation and does nothing while the inner
 * pager is null.
 */
package com.zallalin.wanwan.view.home;

final class PointPagerResetTaskAlt implements Runnable {
	final PointViewPager pager;
	PointPagerResetTaskAlt(PointViewPager pager) {
		this.pager = pager;
	}
	@Override
	public final void run() {
		if (pager.viewPager != null) {
			pager.viewPager.setCurrentItem(1, false);
		}
	}
}
