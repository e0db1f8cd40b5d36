/*
 * Forwards page selection from the guide ViewPager to GuideActivity.updateIndicator with the new
 * position. Scroll progress and scroll-state changes are ignored.
 */
package com.zallalin.wanwan.activity;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guideActivity;

    GuidePageChangeListener(GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        GuideActivity.updateIndicator(guideActivity, position);
    }
}
