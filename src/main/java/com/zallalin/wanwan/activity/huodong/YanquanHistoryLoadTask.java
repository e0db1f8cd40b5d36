/*
 * Loads ticket history for the current user, with an optional keyword, into the history activity's
 * list. A call with an empty keyword replaces the list and may show the spinner. A call with a
 * keyword appends to the list and stores the last entry's description on the activity.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.api.HuoDongApi;
import com.zallalin.wanwan.bean.huodong.TicketHistory;
import com.zallalin.wanwan.util.UserUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class YanquanHistoryLoadTask extends AsyncTask {
    final YanquanHistoryActivity activity;

    private String keyword;

    public YanquanHistoryLoadTask(YanquanHistoryActivity yanquanHistoryActivity, String searchKeyword) {
        super();
        activity = yanquanHistoryActivity;
        keyword = searchKeyword;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return HuoDongApi.getTicketHistory(UserUtil.currentUser.getUserId(), keyword);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List datas = (List) obj;
        super.onPostExecute(datas);
        if (!isCancelled()) {
            activity.listView.onRefreshComplete();
            if (datas != null && datas.size() > 0) {
                if (activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.loadingView.stopLoading();
                    activity.loadingView.setVisibility(View.GONE);
                }
                // An empty keyword also covers null, since TextUtils.isEmpty treats both alike.
                if (TextUtils.isEmpty(keyword)) {
                    activity.adapter.setList(datas);
                } else {
                    int listSize = datas.size();
                    // 取最后一条
                    activity.userId = ((TicketHistory) datas.get(listSize - 1)).description;
                    activity.adapter.addList(datas);
                }
            } else {
                if (activity.loadingView.getVisibility() == View.VISIBLE) {
                    activity.loadingView.stopLoading();
                    activity.loadingView.showMessage("暂无数据");
                }
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // A call with a keyword never shows the spinner.
        if (TextUtils.isEmpty(keyword) && activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.showLoading("正在加载中...");
        }
    }
}
