/*
 * Loads the take-order menu for one bar in the background while the loading view shows a message.
 * A status-1000 result goes to TakeOrderByBarActivity.showTakeOrderResult after the loading view
 * is hidden.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.TakeOrderResult;
import com.novoda.imageloader.core.loader.util.AsyncTask;

final class LoadTakeOrderTask extends AsyncTask {
    final TakeOrderByBarActivity activity;
    private String barId;

    public LoadTakeOrderTask(TakeOrderByBarActivity activity, String barId) {
        this.activity = activity;
        this.barId = barId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return ShopApi.getTakeOrderMenu(this.barId);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingView.showLoading("正在加载中...");
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            TakeOrderResult rsp = (TakeOrderResult) result;
            if (rsp != null) {
                if (rsp.getStatus() == 1000) {
                    this.activity.loadingView.stopAnimation();
                    this.activity.loadingView.setVisibility(View.GONE);
                    TakeOrderByBarActivity.showTakeOrderResult(this.activity, rsp);
                } else {
                    // For any other status, the text from getDate() is shown as the message.
                    this.activity.loadingView.showMessage(rsp.getDate());
                    this.activity.loadingView.stopAnimation();
                }
            } else {
                // A null result shows a fixed error text; a cancelled task changes nothing.
                this.activity.loadingView.showMessage("网络异常");
                this.activity.loadingView.stopAnimation();
            }
        }
    }
}
