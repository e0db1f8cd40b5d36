/*
 * Fetches one page of entries for the selected city on a background thread and applies the result
 * to the owning HomeEnterListActivity. On the main thread it ends the refresh indicator, replaces
 * or appends adapter items, and decides whether pull-up stays enabled.
 */
package com.zallalin.wanwan.activity.home;

import android.view.View;

import com.zallalin.wanwan.activity.TabShopFragment;
import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.HomeItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import android.os.AsyncTask;

import java.util.List;

final class HomeEnterLoadTask extends AsyncTask {

    final HomeEnterListActivity activity;

    HomeEnterLoadTask(HomeEnterListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Reads page and the static city id when the background work runs, not when the task is
        // constructed.
        return HomeApi.getHomeByCity(TabShopFragment.selectedCityId, activity.page);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The spinner is used only while the full-screen loading view is still visible, that is,
        // before a successful load hides it; later refreshes show only the list's own indicator.
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showLoading("");
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        Home home = (Home) result;
        super.onPostExecute(home);
        if (isCancelled()) {
            return;
        }
        if (activity.listView != null) {
            // Runs for every result that is not cancelled, failures included, so the pull
            // indicator never stays stuck.
            activity.listView.onRefreshComplete();
        }
        if (home != null) {
            // 1000 counts as success; any other code shows the returned message, but only while
            // the loading view is still up.
            if (home.getCode() == 1000) {
                if (activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.loadingView.hideLoading();
                    activity.loadingView.setVisibility(View.GONE);
                }

                List<HomeItem> list = home.getEnterList();
                if (list != null && list.size() > 0) {
                    // Page 1 (first load or pull-down) replaces the items; later pages append.
                    if (activity.page == 1) {
                        activity.adapter.setItems(list);
                    } else {
                        activity.adapter.addItems(list);
                    }
                    // Exactly 20 items counts as a full page: with page 1 and 20 items, page
                    // becomes 2 and both pull directions are enabled; with 13 items page stays 1
                    // and only pull-down remains. An empty list changes neither the items nor the
                    // mode.
                    if (list.size() == 20) {
                        activity.page++;
                        activity.listView.setMode(Mode.BOTH);
                    } else {
                        activity.listView.setMode(Mode.PULL_FROM_START);
                    }
                }
            } else if (activity.loadingView.getVisibility() == View.VISIBLE) {
                activity.loadingView.hideLoading();
                activity.loadingView.showMessage(home.getMessage());
            }
        } else if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.hideLoading();
            activity.loadingView.showMessage("");
        }
    }

}
