/*
 * Pages through ShopTypeFragment instances held in a list from setFragments, which keeps the
 * caller's list itself rather than a copy. canSelect and canScroll both ask the fragment at index
 * whether it can scroll to position, and they answer false when no list or fragment exists.
 * getItemPosition calls refreshView on each ShopTypeFragment the pager checks, then returns the
 * default answer.
 */
package com.zallalin.wanwan.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zallalin.wanwan.activity.fragment.shop.ShopTypeFragment;

import java.util.List;

public final class ShopTypePagerAdapter extends FragmentPagerAdapter {

	private List<ShopTypeFragment> fragments;

	/**
	 * Returns null while no list has been set, which makes getCount 0 and canSelect false.
	 */
	private ShopTypeFragment getFragment(int index) {
		return fragments == null ? null : fragments.get(index);
	}

	public final void setFragments(List<ShopTypeFragment> fragments) {
		this.fragments = fragments;
		this.notifyDataSetChanged();
	}

	public ShopTypePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public final boolean canSelect(int index, int position) {
		ShopTypeFragment fragment = getFragment(index);
		return fragment != null && fragment.canScroll(position);
	}

	public final boolean canScroll(int index, int position) {
		return canSelect(index, position);
	}

	@Override
	public final int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public final int getItemPosition(Object object) {
		if (object instanceof ShopTypeFragment) {
			ShopTypeFragment fragment = (ShopTypeFragment) object;
			fragment.refreshView();
		}
		return super.getItemPosition(object);
	}
}
