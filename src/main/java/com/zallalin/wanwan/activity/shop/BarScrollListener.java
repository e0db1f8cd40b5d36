/*
 * Keeps the parent list's selection in step with the scrolled child list: each scroll event passes
 * the first visible row to the activity, but only while its firstLoad flag is set.
 */
package com.zallalin.wanwan.activity.shop;

import android.widget.AbsListView;

final class BarScrollListener implements AbsListView.OnScrollListener {
    final TakeOrderByBarActivity activity;

    BarScrollListener(TakeOrderByBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String message = "onScroll" + firstVisibleItem;
        // ParentItemClickListener clears firstLoad while it jumps the child list, so the scroll
        // events from that jump do not feed back into the parent selection.
        if (this.activity.firstLoad) {
            TakeOrderByBarActivity.syncParentSelection(this.activity, firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
