package com.zallalin.wanwan.activity.shop;

final class RecommendRefreshListener implements me.maxwin.view.d {
    final ShopRecommendListActivity activity;

    RecommendRefreshListener(ShopRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.pageIndex = 1;
        this.activity.recommendTask = new LoadRecommendTask(this.activity);
        this.activity.recommendTask.execute(new Void[0]);
    }

    @Override
    public final void b() {
        this.activity.recommendTask = new LoadRecommendTask(this.activity);
        this.activity.recommendTask.execute(new Void[0]);
    }
}
