/*
 * Starts a new LoadRecommendTask for each pull-to-refresh or load-more event of the list. Refresh
 * first resets pageIndex to 1, so the task replaces the list. Load-more keeps the current
 * pageIndex, which the previous successful load already advanced.
 */
package com.zallalin.wanwan.activity.shop;
import me.maxwin.view.XListView;

final class RecommendRefreshListener implements XListView.IXListViewListener {
    final ShopRecommendListActivity activity;

    RecommendRefreshListener(ShopRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.pageIndex = 1;
        // A fresh task is created for each event and kept in the activity's recommendTask field.
        this.activity.recommendTask = new LoadRecommendTask(this.activity);
        this.activity.recommendTask.execute(new Void[0]);
    }

    @Override
    public final void onLoadMore() {
        this.activity.recommendTask = new LoadRecommendTask(this.activity);
        this.activity.recommendTask.execute(new Void[0]);
    }
}
