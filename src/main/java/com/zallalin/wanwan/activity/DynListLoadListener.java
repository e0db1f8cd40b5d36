/*
 * Bridges XListView's pull-down and pull-up gestures to DynListActivity.loadDyns, so reloads and
 * appends both go through that one method.
 */
package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * Maps onRefresh() to loadDyns(1) and onLoadMore() to loadDyns(2).
 */
final class DynListLoadListener implements XListView.IXListViewListener {
    final DynListActivity dynListActivity;

    DynListLoadListener(DynListActivity activity) {
        dynListActivity = activity;
    }

    @Override
    public final void onRefresh() {
        dynListActivity.loadDyns(1);
    }

    @Override
    public final void onLoadMore() {
        dynListActivity.loadDyns(2);
    }
}
