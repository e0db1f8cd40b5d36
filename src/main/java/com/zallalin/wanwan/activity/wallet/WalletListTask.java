/*
 * Loads one page of income records for MyWalletActivity in the background and updates its
 * pull-to-refresh list. doInBackground passes its first two strings, in order, to
 * getIncomeRecords. onPostExecute ends the refresh, decides whether more pages can be pulled,
 * toggles the empty state, and either replaces or appends the records.
 */
package com.zallalin.wanwan.activity.wallet;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WalletApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

final class WalletListTask extends AsyncTask<String, Object, Object> {
    final MyWalletActivity activity;
    /**
     * Page 1 means a fresh load that replaces the list; any other value appends to it.
     */
    private int pageType = 1;

    public WalletListTask(MyWalletActivity myWalletActivity, int pageType) {
        this.activity = myWalletActivity;
        this.pageType = pageType;
    }

    @Override
    protected final Object doInBackground(String... params) {
        String[] urlAndBody = params;
        return WalletApi.getIncomeRecords(urlAndBody[0], urlAndBody[1]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list = (List) result;
        this.activity.refreshLayout.onRefreshComplete();
        // A null list or fewer than 20 rows means there is no further page, so only
        // pull-from-start stays enabled. A full page of 20 or more also allows pulling from the
        // end.
        if (list == null || list.size() < 20) {
            this.activity.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            this.activity.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // The empty view appears only when the first page comes back empty. An empty later page
        // keeps the list visible.
        if (this.pageType == 1 && (list == null || list.size() == 0)) {
            this.activity.recordList.setVisibility(View.GONE);
            this.activity.drawnText.setVisibility(View.GONE);
            this.activity.incomeText.setVisibility(View.VISIBLE);
        } else {
            this.activity.recordList.setVisibility(View.VISIBLE);
            this.activity.drawnText.setVisibility(View.VISIBLE);
            this.activity.incomeText.setVisibility(View.GONE);
        }
        if (this.pageType == 1) {
            this.activity.recordAdapter.replaceRecords(list);
        } else {
            this.activity.recordAdapter.addRecords(list);
        }
    }
}
