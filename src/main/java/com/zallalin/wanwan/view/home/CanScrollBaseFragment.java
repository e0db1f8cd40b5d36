package com.zallalin.wanwan.view.home;

import android.support.v4.app.Fragment;

/**
 * A page of a ScrollableLayout's pager that tells whether its content can still scroll.
 */
public abstract class CanScrollBaseFragment extends Fragment {

	/** Whether the content can scroll further in the given direction (negative: up). */
	public abstract boolean canScroll(int direction);
}
