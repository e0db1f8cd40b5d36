/*
 * Runnable queued by PointPagerChangeListenerAlt that jumps the inner pager, without animation, to
 * position + 1, or back to 0 once that reaches the pager's child count.
 */
package com.zallalin.wanwan.view.home;

final class PointPagerAutoScrollTaskAlt implements Runnable {
	PointPagerAutoScrollTaskAlt(PointPagerChangeListenerAlt listener, int next) {
		this.listener = listener;
		position = next;
	}
	@Override
	public final void run() {
		int next;
		if ((position + 1) >= listener.pager.viewPager.getChildCount()) {
			next = 0;
		} else {
			next = position + 1;
		}
		listener.pager.viewPager.setCurrentItem(next, false);
	}
	final PointPagerChangeListenerAlt listener;
	private final int position;
}
