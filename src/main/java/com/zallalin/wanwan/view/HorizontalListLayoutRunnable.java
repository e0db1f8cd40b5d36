/*
 * Runnable that requests a new layout of its HorizontalListView each time it runs.
 */
package com.zallalin.wanwan.view;

final class HorizontalListLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public final void run() {
        listView.requestLayout();
    }
}
