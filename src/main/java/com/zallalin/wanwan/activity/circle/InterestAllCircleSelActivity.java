/*
 * Shows a paged, pull-to-refresh list of circles to choose from, with the selected circle id taken
 * from the "cicle_id" extra. loadPage builds a signed query with the optional user id, the page
 * number and a page size of 20, and runs InterestAllCircleSelLoadTask on the shared thread pool.
 * Flag 1 means refresh and resets the page to 1; flag 0 keeps the current page. Only one load runs
 * at a time, and onDestroy cancels it.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有圈子界面
 * 
 */
public class InterestAllCircleSelActivity extends ZallalinFragmentActivity implements View.OnClickListener, OnRefreshListener2<ListView> {

    PullToRefreshListView listView;
    LoadingView loadingView;
    private TextView titleView;

    // 圈子列表数据
    InterestCircleSelAdapter adapter;
    private InterestAllCircleSelLoadTask loadTask;
    /**
     * Read from the "cicle_id" extra key exactly as spelled; it is null when the caller does not
     * set it.
     */
    String circleId;

    /**
     * Reset to 1 only by a refresh; loadPage does not move it forward.
     */
    int page = 1;

    /**
     * 加载数据
     */
    private void loadPage(int flag) {
        // While a load is running, new pulls are dropped rather than queued.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (flag == 1) {
            page = 1;
        }
        String circleListUrl = Constant.circleListUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        // The user id is added only for a logged-in user.
        if (UserUtil.currentUser != null) {
            params.put("auserid", UserUtil.currentUser.getUserId());
        }
        params.put("pageno", page);
        params.put("pagesize", 20);
        String queryString = CommonUtil.buildSignedQuery(params);
        loadTask = new InterestAllCircleSelLoadTask(this, flag);
        // Parallel executor; the task receives the URL and the signed query string.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, circleListUrl, queryString);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_back:
            this.onBackPressed();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_circle_sel);
        circleId = getIntent().getStringExtra("cicle_id");

        findViewById(R.id.title_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("");

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.showLoading("");

        listView = (PullToRefreshListView) findViewById(R.id.pulllist);
        adapter = new InterestCircleSelAdapter(this, this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Only pull-down is enabled at start, so pull-up loading needs a mode change elsewhere.
        listView.setMode(Mode.PULL_FROM_START);
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        // Cancels with interruption and clears the field when the screen is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
