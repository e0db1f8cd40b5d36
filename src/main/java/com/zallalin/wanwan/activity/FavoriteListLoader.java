/*
 * Loads one page of the user's favorites off the main thread and shows it in the favorites list.
 * Mode 1 is a pull-to-refresh that replaces the adapter's data; any other mode is a load-more that
 * appends to it. onPreExecute shows a spinner for the first page. onPostExecute stops the matching
 * list animation, shows an empty message when the first page is empty, and turns load-more on only
 * when a full page of 20 arrived.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.bean.MyLike;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

final class FavoriteListLoader extends AsyncTask {
    final MyLikeActivity activity;
    /**
     * 1 means refresh and anything else means load-more; this picks both the animation to stop and
     * replace versus append.
     */
    private int mode;

    public FavoriteListLoader(MyLikeActivity myLikeActivity, int i) {
        activity = myLikeActivity;
        mode = i;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Callers pass two strings, which become getFavoriteList's two arguments in order.
        String[] userInfo = (String[]) params;
        return UserUtil.getFavoriteList(userInfo[0], userInfo[1]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<MyLike> list = (List<MyLike>) result;
        super.onPostExecute(list);
        if (mode == 1) {
            activity.listView.stopRefresh();
        }else {
            activity.listView.stopLoadMore();
        }

        // Only an empty first page shows the empty state; an empty later page leaves the list as
        // it is.
        if(activity.pageNo == 1 && (list == null || list.size() == 0)) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.hideLoading();
            activity.loadingView.showEmpty("暂无收藏");
            activity.listView.setVisibility(View.GONE);
        }else {
            activity.loadingView.hideLoading();
            activity.loadingView.setVisibility(View.GONE);
        }

        if(null != list) {
            // 如果小于20个，不可以加载更多数据
            if(list.size() >= 20) {
                // Example: 20 items may mean more pages follow, so load-more stays on; 7 items
                // marks the last page.
                activity.listView.setLoadMoreEnabled(true);
            }else {
                activity.listView.setLoadMoreEnabled(false);
            }

            if(mode == 1) {
                activity.adapter.setData(list);
            }else {
                activity.adapter.addData(list);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The spinner shows only while the loading view is already visible, so a refresh over a
        // list already on screen adds no overlay.
        if(activity.pageNo == 1 && activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showLoading("正在加载...");
        }
    }
}
