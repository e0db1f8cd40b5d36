/*
 * Animator listener that calls onZoomAnimationEnd on its PullToZoomListView when an animation
 * ends, after the adapter's default handling.
 */
package com.zallalin.wanwan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ZoomEndListener extends AnimatorListenerAdapter {
    final PullToZoomListView listView;

    ZoomEndListener(PullToZoomListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        listView.onZoomAnimationEnd();
    }
}
