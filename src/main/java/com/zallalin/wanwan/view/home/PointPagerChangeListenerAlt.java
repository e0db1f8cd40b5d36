/*
 * Same indicator-and-timer listener as PointPagerChangeListener, but it queues
 * PointPagerAutoScrollTaskAlt; because each selection clears the handler's queue first, only the
 * newest advance stays pending.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.adapter.home.OnBasePageChangeListener;

final class PointPagerChangeListenerAlt extends OnBasePageChangeListener {
	PointPagerChangeListenerAlt(PointViewPager pager) {
		super();
		this.pager = pager;
	}
	@Override
	public final void onPageSelected(int position) {
		pager.pointView.selectPoint(position);
		if (pager.handler != null) {
			pager.handler.removeCallbacksAndMessages(null);
			pager.handler.postDelayed(new PointPagerAutoScrollTaskAlt(this, position), 4000);
		}
	}
	final PointViewPager pager;
}
