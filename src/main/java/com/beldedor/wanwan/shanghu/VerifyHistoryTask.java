/*
 * Fetches one page of verification history in the background and applies it to CheckListActivity's
 * list. Mode 1 replaces the rows and ends the pull-to-refresh; any other mode appends them and
 * ends load-more.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.view.View;

import com.beldedor.wanwan.shanghu.api.VerifyCodeApi;
import com.beldedor.wanwan.shanghu.bean.VerifyCodeItem;
import com.beldedor.wanwan.shanghu.bean.VerifyHistoryResult;

import java.util.List;

final class VerifyHistoryTask extends AsyncTask<String, Integer, VerifyHistoryResult> {
    private int mode = 1;
    final CheckListActivity activity;

    public VerifyHistoryTask(CheckListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    protected final VerifyHistoryResult doInBackground(String... params) {
        return VerifyCodeApi.loadHistory(params[0], params[1]);
    }

    protected final void onPostExecute(VerifyHistoryResult result) {
        List<VerifyCodeItem> grouponList = null;
        if (result != null) {
            grouponList = result.getItems();
        }
        // The empty view appears only when a first-page load returns nothing. An empty later page
        // hides it because the earlier rows stay listed.
        if (this.mode == 1 && (grouponList == null || grouponList.size() == 0)) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyView.setVisibility(View.GONE);
        }
        // A page shorter than the page size of 20 is taken as the last one. For example, 20 rows
        // enable load-more, while 7 rows or a null result disable it.
        if (grouponList == null || grouponList.size() < 20) {
            this.activity.listView.setLoadMoreEnabled(false);
        } else {
            this.activity.listView.setLoadMoreEnabled(true);
        }
        if (this.mode == 1) {
            this.activity.adapter.replaceItems(grouponList);
            this.activity.listView.stopRefresh();
        } else {
            this.activity.adapter.addItems(grouponList);
            this.activity.listView.stopLoadMore();
        }
    }
}
