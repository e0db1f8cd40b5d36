package com.zallalin.wanwan.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pages of the gift screens: a MainPagerAdapter over the fragments it is given.
 */
public final class GiftPagerAdapter extends MainPagerAdapter {

    public GiftPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
