/*
 * Shows the user's income records as a paged pull-to-refresh list inside a fragment. onCreateView
 * inflates the layout, and onActivityCreated looks up the list and empty views through getView()
 * and requests page 1. MeIncomeRefreshListener calls loadData with 1 on refresh or 2 on load-more.
 * Each load starts a WalletListTask that writes back into listView, emptyView and adapter, so
 * these fields must be set before loadData runs.
 */
package com.beldedor.wanwan.shanghu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.beldedor.wanwan.shanghu.adapter.MeIncomeFm2Adapter;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class MeIncomeFm2 extends Fragment implements View.OnClickListener {
    private int pageNo = 1;
    private WalletListTask loadTask;
    LinearLayout emptyView;
    XListView listView;
    MeIncomeFm2Adapter adapter;

    // method 1 reloads the first page, any other value loads the next page
    public final void loadData(int method) {
        if (UserUtil.currentUser == null) {
            return;
        }
        // While a task runs, further calls are ignored and pageNo is left untouched.
        if (this.loadTask == null || this.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            String getUrl = Constant.myDrawUrl;
            Map<String, Object> params = new HashMap();
            if (method == 1) {
                this.pageNo = 1;
            } else {
                this.pageNo++;
            }
            // This request identifies the user under the key auserid. It also sends pageno and a
            // pagesize of 20, and WalletListTask relies on the same 20 to decide whether more
            // pages exist.
            params.put("auserid", UserUtil.currentUser.getId());
            params.put("pageno", Integer.valueOf(this.pageNo));
            params.put("pagesize", Integer.valueOf(20));
            this.loadTask = new WalletListTask(this, method);
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{getUrl, CommonUtil.buildSignedQuery(params)});
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view made in onCreateView, which the fragment lifecycle runs
        // before this method.
        this.emptyView = (LinearLayout) getView().findViewById(R.id.confirm_empty_view);
        this.listView = (XListView) getView().findViewById(R.id.confirm_list);
        this.listView.setLoadMoreEnabled(false);
        this.listView.c(true);
        this.listView.g();
        this.listView.setXListViewListener(new MeIncomeRefreshListener(this));
        this.adapter = new MeIncomeFm2Adapter(getActivity());
        this.listView.a(this.adapter);
        loadData(1);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_income2, container, false);
    }

    public void onPause() {
        super.onPause();
    }

    public void onClick(View v) {
        int vid = v.getId();
    }

    public void onResume() {
        super.onResume();
    }
}
