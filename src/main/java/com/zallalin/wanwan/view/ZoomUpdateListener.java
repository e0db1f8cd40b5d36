/*
 * Applies each animated Float to PullToZoomListView as the footer height. While refreshing, a
 * value at or below footerHeight only calls setLoading(refreshing) and does not resize. Otherwise
 * the footer height is set, and loading is cleared on the final frame.
 */
package com.zallalin.wanwan.view;

import android.animation.ValueAnimator;

final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PullToZoomListView listView;

    ZoomUpdateListener(PullToZoomListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float height = (Float) animation.getAnimatedValue();
        if ((listView.refreshing && height <= listView.footerHeight)) {
            listView.setLoading(listView.refreshing);
        } else {
            listView.setFooterHeight(height);
            if (animation.getAnimatedFraction() == 1) {
                listView.setLoading(false);
            }
        }
    }
}
