/*
 * Loads one page of the current user's yewan management list into the activity's adapter. The
 * activity's pageNo is shared state: it is sent with the request, page 1 replaces the list and
 * later pages append, and each non-null result moves pageNo on by one.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class YewanManageLoadTask extends AsyncTask {
	final YewanManageActivity activity;

    YewanManageLoadTask(YewanManageActivity yewanManageActivity) {
        super();
        activity = yewanManageActivity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return HuoDongApi.getYewanManageList(UserUtil.currentUser.getUserId(), activity.pageNo);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List list = (List) obj;
        super.onPostExecute(list);
        if (!isCancelled()) {
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
            if (list != null) {
                if (activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.loadingView.stopLoading();
                    activity.loadingView.setVisibility(View.GONE);
                }
                // Only exactly 20 items counts as a full page that enables pull-up; 19 or 21 items
                // both allow pull-down only.
                if (list.size() == 20) {
                    activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                if (activity.pageNo == 1) {
                    activity.adapter.setList(list);
                } else {
                    activity.adapter.addList(list);
                }
                activity.pageNo = activity.pageNo + 1;
            } else if (activity.loadingView.getVisibility() == View.VISIBLE) {
                activity.loadingView.stopLoading();
                activity.loadingView.showMessage("暂无数据");
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (activity.pageNo == 1 && activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showLoading("正在加载中...");
        }
    }
}
