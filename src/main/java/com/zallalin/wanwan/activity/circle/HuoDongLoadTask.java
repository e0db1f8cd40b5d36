/*
 * Fetches one page of a user's records for QuanZiFm2 and shows it in the fragment's list. Page 1
 * replaces the adapter data, or shows the empty message when nothing came back; later pages
 * append.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.HuoDongApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class HuoDongLoadTask extends AsyncTask
{

    HuoDongLoadTask(QuanZiFm2 fragment)
    {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object params[])
    {
        List list = HuoDongApi.getUserRecords(fragment.quanziUserId, (new StringBuilder()).append(fragment.page).toString());
        return list;
    }

    protected final void onPostExecute(Object obj)
    {
        List list = (List)obj;
        super.onPostExecute(list);
        // A cancelled task leaves the UI untouched.
        if(isCancelled())
            return;
        fragment.listView.onRefreshComplete();
        if(fragment.page == 1 && (list == null || list.size() == 0))
        {
            fragment.loadingView.setVisibility(android.view.View.VISIBLE);
            fragment.loadingView.stopLoading();
            fragment.loadingView.showEmpty("\u6682\u65E0\u6570\u636E");
        } else
        {
            fragment.loadingView.stopLoading();
            fragment.loadingView.setVisibility(android.view.View.GONE);
        }
        if(list != null)
        {
            // A full page of 20 enables pulling from the end to load more; a shorter page marks
            // the last one.
            if(list.size() >= 20)
                fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
            else
                fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if(fragment.page == 1)
                fragment.adapter.setData(list);
            else
                fragment.adapter.addData(list);
            // page advances only after a non-null result, so the next pull fetches the following
            // page and a failed load retries the same one.
            fragment.page++;
        }
    }

    final QuanZiFm2 fragment;
}
