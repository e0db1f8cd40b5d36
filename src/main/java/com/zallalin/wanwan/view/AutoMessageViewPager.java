package com.zallalin.wanwan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the home adverts. Its owner advances the pages on a timer; reset() goes back to the
 * first page before new adverts are shown.
 */
public class AutoMessageViewPager extends ViewPager {

	public AutoMessageViewPager(Context context) {
		super(context);
	}

	public AutoMessageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void reset() {
		if (getAdapter() != null && getAdapter().getCount() > 0) {
			setCurrentItem(0, false);
		}
	}
}
