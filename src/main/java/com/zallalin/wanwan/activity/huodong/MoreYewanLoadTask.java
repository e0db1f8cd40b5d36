/*
 * Loads one page of the more-yewan list for the activity's user and puts it into the activity's
 * adapter. This task gets its page number in the constructor and never advances it, so the caller
 * chooses each page.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class MoreYewanLoadTask extends AsyncTask {
    final MoreYewanActivity activity;

    private int page;

    public MoreYewanLoadTask(MoreYewanActivity moreYewanActivity, int pageNumber) {
        super();
        activity = moreYewanActivity;
        page = pageNumber;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return HuoDongApi.getMoreYewanList(activity.userId, new StringBuilder(String.valueOf(page)).toString());
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List datas = (List) obj;
        super.onPostExecute(datas);
        if (!isCancelled()) {
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
            // An empty or null first page shows the no-data message and hides the list; any other
            // result, including an empty later page, hides the loading view.
            if (page == 1 && (datas == null || datas.size() == 0)) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.stopLoading();
                activity.loadingView.showMessage("暂无数据");
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.loadingView.stopLoading();
                activity.loadingView.setVisibility(View.GONE);
            }
            // A null result on a later page leaves the adapter and pull mode untouched.
            if (datas != null) {
                // Twenty or more items enables pull-up for the next page; fewer means the end of
                // the list was reached.
                if (datas.size() >= 20) {
                    activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (page == 1) {
                    activity.adapter.setList(datas);
                } else {
                    activity.adapter.addList(datas);
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showLoading("数据加载中");
        }
    }
}
