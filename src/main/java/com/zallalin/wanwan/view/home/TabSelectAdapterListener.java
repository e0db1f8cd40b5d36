/*
 * Reverse direction of TabPageChangeListener: when the adapter reports a tab selection, the
 * ViewPager jumps to that page without the sliding animation.
 */
package com.zallalin.wanwan.view.home;

import com.zallalin.wanwan.adapter.home.OnTabSelectListener;

final class TabSelectAdapterListener implements OnTabSelectListener {

    final TabsHorizontalScrollView tabsView;

    TabSelectAdapterListener(TabsHorizontalScrollView view) {
        this.tabsView = view;
    }

    @Override
    public final void onTabSelected(int position) {
        tabsView.viewPager.setCurrentItem(position, false);
    }
}
