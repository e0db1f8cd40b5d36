/*
 * Jumps the header pager to page 1 without animation. It does nothing if the holder's pager has
 * not been set.
 */
package com.zallalin.wanwan.adapter;

final class TabShopSwitchRunnable implements Runnable {
    final TabShopAdapter adapter;
    private final TabShopHeaderHolder holder;

    TabShopSwitchRunnable(TabShopAdapter adapter, TabShopHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.viewPager != null)
            holder.viewPager.setCurrentItem(1, false);
    }
}
