/*
 * Feeds a ViewPager the order-list fragments from a list supplied after construction; the count
 * stays zero until setFragments is called, and getItem reads from that same list.
 */
package com.zallalin.wanwan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zallalin.wanwan.activity.fragment.myorder.TotalOrderFragment;

import java.util.List;

/**
 * Pages of the order list, one TotalOrderFragment per order state.
 */
public final class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the caller's list, not copied; null until setFragments runs.
     */
    private List<TotalOrderFragment> fragments;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setFragments(List<TotalOrderFragment> fragments) {
        this.fragments = fragments;
        // Notifying makes the pager ask for the count again, so a new list shows up.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list reads as zero pages.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public final Fragment getItem(int pos) {
        return this.fragments.get(pos);
    }
}
