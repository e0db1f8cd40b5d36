package com.beldedor.wanwan.shanghu;
import me.maxwin.view.XListView;

/**
 * onRefresh() reloads the first page and onLoadMore() loads the next one.
 */
final class CheckListRefreshListener implements XListView.IXListViewListener {
    final CheckListActivity activity;

    CheckListRefreshListener(CheckListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadData(1);
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadData(2);
    }
}
