/*
 * Loads one page of orders for the current user, filtered by the fragment's order type and yewan
 * id, and feeds it to the fragment's list. The fragment's page field is shared state. Page 1
 * replaces the adapter's list and later pages append to it. Each non-null result moves page on by
 * one.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class DarenOrderLoadTask extends AsyncTask {
    final DarenOrderManageTypeFragment fragment;


    DarenOrderLoadTask(DarenOrderManageTypeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // Type and page are sent as strings built from the fragment's fields at the moment the
        // task runs.
        return HuoDongApi.getDarenOrders(UserUtil.currentUser.getUserId(),
                new StringBuilder(String.valueOf(fragment.orderType)).toString(),
                new StringBuilder(String.valueOf(fragment.page)).toString(),
                fragment.yewanId);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        if (!isCancelled()) {
            if (fragment.listView != null) {
                fragment.listView.onRefreshComplete();
            }
            if (list != null) {
                // An empty but non-null first page also ends up here: the loading view is hidden
                // and the list is simply empty, with no no-data message.
                if (fragment.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.loadingView.stopLoading();
                    fragment.loadingView.setVisibility(View.GONE);
                }
                // Exactly 20 items means a full page, so pull-up loading is enabled; any other
                // count, such as 12, allows only pull-down refresh.
                if (list.size() == 20) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (fragment.page == 1) {
                    fragment.adapter.setList(list);
                } else {
                    fragment.adapter.addList(list);
                }
                fragment.page = fragment.page + 1;
            } else if (fragment.page == 1) {
                fragment.adapter.setList(list);
                if (fragment.loadingView.getVisibility() == View.VISIBLE) {
                    fragment.loadingView.setVisibility(View.VISIBLE);
                    fragment.loadingView.stopLoading();
                    fragment.loadingView.showMessage("暂无数据");
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The spinner only appears for the first page while the loading view is still on screen.
        if (fragment.page == 1 && fragment.loadingView != null && fragment.loadingView.getVisibility() == View.VISIBLE) {
            fragment.loadingView.showLoading("正在加载中...");
        }
    }
}
