/*
 * On each page selection, moves the indicator dot to the new page and restarts the auto-scroll
 * timer. All pending work on the handler is cleared, then a TabShopAutoScrollRunnable for this
 * page is posted to run 4 seconds later. That runnable changes the page, which fires
 * onPageSelected again, so the cycle continues until the handler is cleared.
 */
package com.zallalin.wanwan.adapter;

import android.os.Handler;

import com.zallalin.wanwan.adapter.home.OnBasePageChangeListener;

final class TabShopPageChangeListener extends OnBasePageChangeListener {
    final TabShopAdapter adapter;
    private final TabShopHeaderHolder holder;
    private final Handler handler;

    TabShopPageChangeListener(TabShopAdapter adapter, TabShopHeaderHolder holder, Handler handler) {
        this.adapter = adapter;
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onPageSelected(int position) {
        holder.pointView.setSelectedIndex(position);
        // A null handler turns off auto-scroll, and only the indicator dot is updated.
        if (handler != null) {
            // Passing null removes every callback and message on this handler, not only the
            // previous scroll runnable. Anything else posted to the same handler is dropped as
            // well.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new TabShopAutoScrollRunnable(this, position, holder), 4000L);
        }
    }
}
