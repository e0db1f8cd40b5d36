/*
 * Starts the layout's scroller from the current scrollY back to 0 over finishDuration, switches
 * refreshCircle to its static icon and requests a redraw.
 */
package com.zallalin.wanwan.view;

/**
 * 滚回执行器
 */
final class ScrollBackRunnable implements Runnable {

    final SwipeRefreshLayout layout;

    ScrollBackRunnable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        layout.scroller.startScroll(0, layout.getScrollY(), 0,
                -layout.getScrollY(), layout.finishDuration);
        layout.refreshCircle.showStaticIcon();
        layout.postInvalidate();
    }
}
