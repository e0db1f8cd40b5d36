/*
 * Fetches one page of recommended goods for the merchant id and page index held by
 * ShopRecommendListActivity, then merges the page into the activity's goods list. Page 1 replaces
 * the list and reports empty or error states in the loading view. Later pages append, report
 * through toasts, and end paging with setLoadMoreEnabled(false). pageIndex advances by one after
 * each successful non-empty page.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.bean.shop.ShopRecomendListResult;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class LoadRecommendTask extends AsyncTask {
    final ShopRecommendListActivity activity;

    public LoadRecommendTask(ShopRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ShopApi.getRecommendShops(this.activity.merchantId, this.activity.pageIndex);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Inside this branch the view is already visible, so only a visible loading view is
        // restarted.
        if (this.activity.loadingView != null && this.activity.loadingView.getVisibility() == View.VISIBLE) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.loadingView.showLoading("");
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            // The refresh indicator is stopped on every result, while the load-more indicator is
            // stopped only for pages after the first.
            this.activity.listView.stopRefresh();
            if (this.activity.pageIndex != 1) {
                this.activity.listView.stopLoadMore();
            }
            ShopRecomendListResult rsp = (ShopRecomendListResult) result;
            if (rsp != null) {
                if (rsp.getCode() == 1000) {
                    List<Goods> teamList = rsp.getGoodsList();
                    // An empty page 1 means there are no goods at all. An empty later page means
                    // the end was reached, so load-more is switched off.
                    if (teamList == null || teamList.size() <= 0) {
                        if (this.activity.pageIndex == 1) {
                            this.activity.loadingView.showMessage("没有更多数据了");
                            this.activity.loadingView.stopAnimation();
                            return;
                        }
                        this.activity.listView.setLoadMoreEnabled(false);
                        this.activity.showToast("没有更多数据了");
                        return;
                    }
                    if (!(this.activity.loadingView == null || this.activity.pageIndex != 1 || this.activity.loadingView == null)) {
                        this.activity.loadingView.setVisibility(View.GONE);
                        this.activity.loadingView.stopAnimation();
                    }
                    this.activity.listView.setLoadMoreEnabled(true);
                    // Page 1 replaces the accumulated list, so a refresh does not duplicate items.
                    if (this.activity.pageIndex == 1) {
                        this.activity.goods.clear();
                    }
                    this.activity.goods.addAll(teamList);
                    if (this.activity.adapter != null) {
                        this.activity.adapter.setGoods(this.activity.goods);
                    }
                    // A page shorter than 20 items is the last one
                    if (teamList.size() < 20) {
                        this.activity.listView.setLoadMoreEnabled(false);
                    }
                    // For example, a full page of 20 at pageIndex 3 leaves load-more on and moves
                    // to page 4. A page of 7 switches it off and still moves to 4.
                    this.activity.pageIndex = this.activity.pageIndex + 1;
                } else if (this.activity.pageIndex == 1) {
                    this.activity.loadingView.showMessage(rsp.getMsg());
                    this.activity.loadingView.stopAnimation();
                } else {
                    this.activity.showToast(rsp.getMsg());
                }
            } else {
                // A null result uses the loading view on every page, not only the first.
                this.activity.loadingView.showMessage("网络异常");
                this.activity.loadingView.stopAnimation();
            }
        }
    }
}
