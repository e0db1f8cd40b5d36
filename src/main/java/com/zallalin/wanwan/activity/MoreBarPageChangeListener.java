/*
 * Keeps the category selection in step with the pager by passing each page the pager settles on to
 * selectCategory. Scroll events are ignored.
 */
package com.zallalin.wanwan.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class MoreBarPageChangeListener implements OnPageChangeListener {
	final MoreBarActivity activity;

	MoreBarPageChangeListener(MoreBarActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int pos) {
	}

	public final void onPageSelected(int idx) {
		activity.selectCategory(idx);
	}

}
