/*
 * Supplies a ViewPager with fragments from a list given through setFragments. A null list is
 * treated as zero pages.
 */
package com.zallalin.wanwan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentTabAdapter extends
		FragmentPagerAdapter {
	private List<Fragment> fragments; // ViewPager显示的Fragment

	public FragmentTabAdapter(FragmentManager fm) {
		super(fm);
	}
	public final void setFragments(List<Fragment> fragments){
		this.fragments = fragments;
		// Notifying makes the pager ask again for getCount after the list is swapped.
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// With a non-null list, position must be inside it or get throws.
		return fragments == null ? null : fragments.get(position);
	}

}
