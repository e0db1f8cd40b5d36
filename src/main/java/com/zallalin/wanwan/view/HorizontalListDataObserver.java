/*
 * Relays adapter data-set notifications to a HorizontalListView: it marks the data changed or
 * resets the view, then redraws it and lays it out again.
 */
package com.zallalin.wanwan.view;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {

        // Locks on the view itself, the same monitor HorizontalListGestureListener holds while it
        // changes nextX.
        synchronized (listView) {
            listView.markDataChanged();
        }

        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {

        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }

}
