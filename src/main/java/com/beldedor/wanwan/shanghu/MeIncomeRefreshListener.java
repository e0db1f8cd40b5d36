package com.beldedor.wanwan.shanghu;
import me.maxwin.view.XListView;

/**
 * onRefresh() reloads the first page and onLoadMore() loads the next one.
 */
final class MeIncomeRefreshListener implements XListView.IXListViewListener {
    final MeIncomeFm2 fragment;

    MeIncomeRefreshListener(MeIncomeFm2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData(1);
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadData(2);
    }
}
