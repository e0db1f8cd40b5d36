/*
 * FragmentPagerAdapter that serves pages from a list supplied after construction. Until
 * setFragments is called the count is zero, so the pager requests no pages. setFragments keeps the
 * given list by reference and refreshes the pager.
 */
package com.zallalin.wanwan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public final Fragment getItem(int pos) {
        // The pager calls this only for positions below getCount, so the list is already set by
        // the time it runs.
        return this.fragments.get(pos);
    }
}
