/*
 * Shows a pull-to-refresh list that HomeEnterLoadTask fills one page at a time. The task reads and
 * writes this activity's package-private loadingView, listView, adapter and page fields directly.
 * Pulling down resets page to 1 and reloads. Pulling up requests whatever page the last full
 * result left in page.
 */
package com.zallalin.wanwan.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.home.HomeEnterAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HomeEnterListActivity extends ZallalinFragmentActivity implements OnClickListener, OnRefreshListener2<ListView> {

    LoadingView loadingView;
    PullToRefreshListView listView;
    HomeEnterAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_enter_list);

        findViewById(R.id.backLayout).setOnClickListener(this);

        loadingView = (LoadingView) findViewById(R.id.loadingView);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new HomeEnterAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(adapter);

        // Starts with pull-down only; the load task turns on both directions once a full page
        // arrives.
        listView.setMode(Mode.PULL_FROM_START);
        task = new HomeEnterLoadTask(this);
        task.execute();
    }

    /**
     * Next page to request. The load task reads it when it runs and increments it only after a
     * page of exactly 20 items.
     */
    int page = 1;
    private HomeEnterLoadTask task;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        task = new HomeEnterLoadTask(HomeEnterListActivity.this);
        task.execute();

        // Turns off pull-up again until the reloaded first page proves to be full.
        listView.setMode(Mode.PULL_FROM_START);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        task = new HomeEnterLoadTask(HomeEnterListActivity.this);
        task.execute();
    }

}
