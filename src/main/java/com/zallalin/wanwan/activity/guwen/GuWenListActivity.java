/*
 * Pull-to-refresh list screen. onCreate sets up the list and loads page 1, and pulling down
 * reloads page 1. Each load reads location and city ids from the "user" preferences, builds a
 * signed query, and runs LoadGuWenListTask on the AsyncTask thread pool. At most one load runs at
 * a time, and onDestroy cancels any pending one.
 */
package com.zallalin.wanwan.activity.guwen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

//咨询顾问列表
public class GuWenListActivity extends ZallalinFragmentActivity implements
        View.OnClickListener, OnRefreshListener2<ListView> {
    PullToRefreshListView listView;
    //loading display
    LoadingView loadingView;
    /**
     * Page number sent with each request. loadPage resets it to 1 for a refresh and otherwise
     * sends its current value.
     */
    int pageNo = 1;
    GuWenListAdapter adapter;
    private String latitude;
    private String longitude;
    private String queryCityId;
    private String cityId;
    private String selectedCityId;
    private LoadGuWenListTask loadTask;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guwen);
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        findViewById(R.id.back).setOnClickListener(this);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.showLoading("");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new GuWenListAdapter(this, this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Only pulling from the start is enabled, so the list offers the pull-down refresh and not
        // the pull-up handler.
        listView.setMode(Mode.PULL_FROM_START);
        loadPage(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Passing 0 keeps pageNo as it is instead of resetting it to 1.
        loadPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadPage(int page) {
        // A request is skipped while an earlier task is still running, so quick repeated pulls do
        // not start overlapping loads.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (page == 1) {
                pageNo = 1;
            }

            latitude = preferences.getString("latitude", "");
            longitude = preferences.getString("longitude", "");
            selectedCityId = preferences.getString("selectedCityid", "");
            cityId = preferences.getString("cityid", "");

            // 优先使用用户选择的城市，其次使用当前城市
            if (!TextUtils.isEmpty(selectedCityId)) {
                queryCityId = selectedCityId;
            } else if (!TextUtils.isEmpty(cityId)) {
                queryCityId = cityId;
            }

            // If both preference ids are empty, queryCityId keeps the value from an earlier load,
            // or null on the first load.
            String url = Constant.adviserListUrl;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("cityid", queryCityId);
            params.put("lat", latitude);
            params.put("", longitude);
            params.put("pageno", pageNo);
            // Every request asks for a fixed page size of 20.
            params.put("pagesize", 20);
            String query = CommonUtil.buildSignedQuery(params);
            // A new task is created per load because an AsyncTask can execute only once. The page
            // flag is passed to its constructor, and url and query are passed as execute
            // arguments.
            loadTask = new LoadGuWenListTask(this, page);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url,
                    query);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.stopLoading();
        }

        // cancel(true) interrupts the worker, and AsyncTask then calls onCancelled instead of
        // onPostExecute. Clearing the field releases the task.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
