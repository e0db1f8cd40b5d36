/*
 * Lists the current user's activities in an XListView backed by a WanQuanListAdapter, and fetches
 * each page through MyActivitiesLoadTask using the user id and a page counter. onCreate restores
 * the title and source type from the intent or from saved state, wires up the title bar and the
 * list listener, and loads page 1 when a user id is present. Pull-to-refresh resets the counter to
 * 1, and load-more advances it. Each request replaces the task reference that onDestroy cancels.
 * The adapter's player is set up in onResume and released in onPause.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.WanQuanListAdapter;
import com.zallalin.wanwan.bean.Dyn;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 我的活动列表界面
 */
public class ZallalinMyActivitiesActivity extends ZallalinFragmentActivity implements ScrollPositionCallback,
        XListView.IXListViewListener {
    private TitleLayout titleLayout;
    XListView listView;
    LoadingView loadingView;
    WanQuanListAdapter adapter;

    private String title;

    /**
     * One-based page number sent to the load task. It is reset to 1 on refresh and pre-incremented
     * on load-more, so the first load-more asks for page 2.
     */
    private int page = 1;
    List<Dyn> dynList = new ArrayList<Dyn>();
    boolean loading;
    int fromType;
    private MyActivitiesLoadTask loadTask;
    /**
     * 下拉刷新
     */
    @Override
    public final void onRefresh() {
        page = 1;
        loading = true;
        loadTask = new MyActivitiesLoadTask(this, UserUtil.currentUser.getId(), page);
        loadTask.execute();
    }
    @Override
    public final void onPositionChanged(int currentPosition) {
        // The title bar callback treats position 0 as the back action; other positions are ignored
        // here.
        if (currentPosition == 0) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wanquan_list);

        fromType = this.getIntent().getIntExtra("extra_from_type", 0);
        title = this.getIntent().getStringExtra("extra_title");

        // Intent extras take precedence. Saved state is read only when the extra is missing, which
        // means a type of 0 or an empty title, as happens when the activity is recreated.
        if (fromType == 0 && savedInstanceState != null)
            fromType = savedInstanceState.getInt("extra_from_type");
        if (TextUtils.isEmpty(title) && savedInstanceState != null)
            title = savedInstanceState.getString("extra_title");

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (XListView) findViewById(R.id.list_wanquan_list);

        titleLayout.setTitle(title);
        titleLayout.setScrollPositionCallback(this);

        listView.setLoadMoreEnabled(false);
        listView.c(false);
        listView.g();
        listView.setXListViewListener(this);

        adapter = new WanQuanListAdapter(this);
        listView.a(adapter);
        if (UserUtil.currentUser != null
                && !TextUtils.isEmpty(UserUtil.currentUser.getId())) {
            loadTask = new MyActivitiesLoadTask(this, UserUtil.currentUser.getId(), page);
            loadTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.initPlayer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_from_type", fromType);
        outState.putString("extra_title", title);
    }

    @Override
    public final void onLoadMore() {
        this.loadTask = new MyActivitiesLoadTask(this, UserUtil.currentUser.getId(), ++page);
        this.loadTask.execute();
    }
}
