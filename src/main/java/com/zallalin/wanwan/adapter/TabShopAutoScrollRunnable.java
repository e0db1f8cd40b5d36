/*
 * Moves the header pager one page on from the captured position, without animation. When the next
 * index reaches the pager's child count it wraps to 0. Example: with 3 children, position 2 goes
 * to page 0.
 */
package com.zallalin.wanwan.adapter;

final class TabShopAutoScrollRunnable implements Runnable {
    final TabShopPageChangeListener listener;
    private final TabShopHeaderHolder holder;
    private final int position;

    TabShopAutoScrollRunnable(TabShopPageChangeListener listener, int position, TabShopHeaderHolder holder) {
        this.listener = listener;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int i = 0;
        int j = position + 1;
        if (j >= holder.viewPager.getChildCount())
            j = i;
        i = j;
        holder.viewPager.setCurrentItem(i, false);
    }
}
