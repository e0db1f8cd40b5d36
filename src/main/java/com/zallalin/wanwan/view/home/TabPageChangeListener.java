/*
 * Keeps the tab strip in step with the ViewPager: each page selection records a "Home_Category"
 * analytics event and highlights the tab at that position.
 */
package com.zallalin.wanwan.view.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.umeng.analytics.MobclickAgent;

final class TabPageChangeListener  implements OnPageChangeListener {

    final TabsHorizontalScrollView tabsView;

    TabPageChangeListener(TabsHorizontalScrollView view) {
        this.tabsView = view;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        MobclickAgent.onEvent(tabsView.context.getApplicationContext(), "Home_Category");
        // Positions past the adapter's item count are skipped, so the pager can have more pages
        // than there are tabs.
        if (position < tabsView.tabAdapter.getItemCount()) {
            tabsView.tabAdapter.selectPosition(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
