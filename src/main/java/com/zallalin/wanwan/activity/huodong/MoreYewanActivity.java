/*
 * Lists one user's events in a pull-to-refresh list and loads the first page as soon as the screen
 * opens. Every load is a new MoreYewanLoadTask given the page number. Pull-down sets the page back
 * to one, and pull-up advances it. The adapter also handles item taps.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.huodong.YewanListAdapter;
import com.zallalin.wanwan.view.LoadingView;

/** All events of one user ("extra_query_user_id"), page by page. */
public class MoreYewanActivity extends ZallalinFragmentActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    String userId;
    PullToRefreshListView listView;
    LoadingView loadingView;
    YewanListAdapter adapter;
    /**
     * The page asked for by the latest load, starting at 1.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_yewan);
        userId = getIntent().getStringExtra("extra_query_user_id");
        findViewById(R.id.more_yewan_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.more_yewan_list);
        loadingView = (LoadingView) findViewById(R.id.more_yewan_loading);
        adapter = new YewanListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START enables only pull-down here. onCreate never turns on pull-up.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        new MoreYewanLoadTask(this, page).execute();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so any click here closes the
        // screen.
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After starting over at page 1, the next pull-up asks for page 2.
        page = 1;
        new MoreYewanLoadTask(this, page).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before loading, so from page 2 the request is for page 3.
        page++;
        new MoreYewanLoadTask(this, page).execute();
    }
}
