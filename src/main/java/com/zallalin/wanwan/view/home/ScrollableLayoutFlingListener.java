/*
 * Fling handler that starts the layout's Scroller and posts its scrollRunnable for vertical flings
 * that begin inside the 0 to maxScroll range.
 */
package com.zallalin.wanwan.view.home;

import android.view.MotionEvent;

final class ScrollableLayoutFlingListener extends GestureListenerAdapter {

    final ScrollableLayout layout;

    ScrollableLayoutFlingListener(ScrollableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            return false;
        }

        final int baseY = layout.getScrollY();
        if (baseY < 0 || baseY > layout.maxScroll) {
            return false;
        }

        layout.removeCallbacks(layout.scrollRunnable);
        // The velocity is negated because an upward finger fling must increase scrollY; the fling
        // is bounded to 0 to maxScroll.
        layout.scroller.fling(0, baseY, 0, -(int) (velocityY + 0.5f), 0, 0, 0, layout.maxScroll);
        layout.post(layout.scrollRunnable);

        // Returns true only when the fling's end point differs from its start and
        // resolveScrollTarget would accept it; that call also updates lastScrollDelta.
        boolean settleScroll = false;
        if (layout.scroller.computeScrollOffset()) {
            final int scrollTarget = layout.scroller.getFinalY();
            final int targetY = layout.resolveScrollTarget(scrollTarget);
            settleScroll = scrollTarget != baseY && targetY >= 0;
        }

        return settleScroll;
    }
}
