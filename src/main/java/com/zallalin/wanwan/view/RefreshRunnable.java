/*
 * When run, calls onComplete on the layout's refreshListener and then onRefresh on its
 * homeRefreshListener, skipping either one that is null.
 */
package com.zallalin.wanwan.view;

/**
 * 刷新执行器
 */
final class RefreshRunnable implements Runnable {
    final SwipeRefreshLayout layout;

    RefreshRunnable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (layout.refreshListener != null) {
            layout.refreshListener.onComplete();
        }
        if (layout.homeRefreshListener != null) {
            layout.homeRefreshListener.onRefresh();
        }
    }
}
