/*
 * Jumps the fragment's list back to its first row; refreshView posts it with a 100 ms delay.
 */
package com.zallalin.wanwan.activity.fragment.shop;

final class ScrollToTopRunnable implements Runnable {

    final ShopTypeFragment fragment;

    ScrollToTopRunnable(ShopTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.setSelection(0);
    }
}
