/*
 * Drag handler that scrolls the layout by the vertical distance of each move event through
 * scrollBy, and so through the layout's scrollTo checks.
 */
package com.zallalin.wanwan.view.home;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class ScrollableLayoutScrollListener extends GestureListenerAdapter {

    private final int touchSlop;
    final ScrollableLayout layout;

    ScrollableLayoutScrollListener(ScrollableLayout layout) {
        this.layout = layout;
        this.touchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // Moves that are mostly horizontal, or that travel further sideways than touch slop, are
        // not consumed.
        if (Math.abs(distanceX) > Math.abs(distanceY) || Math.abs(distanceX) > touchSlop) {
            return false;
        }
        layout.scrollBy(0, (int) (distanceY));
        return true;
    }
}
