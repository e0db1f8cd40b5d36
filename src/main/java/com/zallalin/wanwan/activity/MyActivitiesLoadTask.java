/*
 * Fetches one page of the user's dynamics in the background and merges it into the activity's list
 * on the UI thread, clearing the activity's loading flag when the result arrives.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.MyActivitiesApi;
import com.zallalin.wanwan.bean.Dyn;

import java.util.List;

/**
 * Loads one page (20) of the user's dynamics (MyActivitiesApi.fetchDynList) of the screen's type;
 * page 1 replaces the list, later pages append.
 */
final class MyActivitiesLoadTask extends AsyncTask {

    final ZallalinMyActivitiesActivity activity;
    private final String userId;
    private final int page;

    MyActivitiesLoadTask(ZallalinMyActivitiesActivity activity, String userId, int page) {
        this.activity = activity;
        this.userId = userId;
        this.page = page;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Page size is fixed at 20 and the last argument is always "0"; the page number comes from
        // the constructor.
        return MyActivitiesApi.fetchDynList(userId, String.valueOf(page), "20", activity.fromType, "0");
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<Dyn> dyns = (List<Dyn>) result;
        super.onPostExecute(dyns);
        // Cleared before the cancel check so a cancelled load never leaves the screen marked as
        // loading.
        activity.loading = false;
        if (isCancelled()) {
            return;
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Page 1 clears the old list even when the fetch failed, so a failed refresh leaves the
        // list empty.
        if (page == 1) {
            activity.dynList.clear();
        }
        if (dyns != null) {
            activity.dynList.addAll(dyns);
        }
        activity.adapter.setDyns(activity.dynList);
        if (activity.loadingView != null) {
            activity.loadingView.stopLoading();
            if (activity.dynList.size() == 0) {
                activity.loadingView.setVisibility(View.VISIBLE);
                // A null result means the request failed, so an empty list reads network error,
                // while an empty page reads no content.
                activity.loadingView.setMessage(dyns == null ? "网络异常" : "暂无内容");
            } else {
                activity.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
