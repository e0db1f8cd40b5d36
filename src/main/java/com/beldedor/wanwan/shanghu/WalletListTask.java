/*
 * Loads one page of income records through WalletApi.getIncomeRecords, using the URL and signed
 * query built by MeIncomeFm2, then updates the fragment's list on the main thread. Mode 1 replaces
 * the records and ends the refresh indicator; other modes append them and end load-more.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.WalletApi;

import java.util.List;

final class WalletListTask extends AsyncTask<String, Integer, List> {
    private int mode = 1;
    final MeIncomeFm2 fragment;

    public WalletListTask(MeIncomeFm2 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    protected final List doInBackground(String... params) {
        return WalletApi.getIncomeRecords(params[0], params[1]);
    }

    protected final void onPostExecute(List recordList) {
        // Fewer than 20 records, or a null list, marks the last page and turns load-more off.
        if (recordList == null || recordList.size() < 20) {
            this.fragment.listView.setLoadMoreEnabled(false);
        } else {
            this.fragment.listView.setLoadMoreEnabled(true);
        }
        if (this.mode == 1 && (recordList == null || recordList.size() == 0)) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyView.setVisibility(View.GONE);
        }
        if (this.mode == 1) {
            this.fragment.adapter.replaceRecords(recordList);
            this.fragment.listView.stopRefresh();
        } else {
            this.fragment.adapter.addRecords(recordList);
            this.fragment.listView.stopLoadMore();
        }
    }
}
