/*
 * Shows the verification history in a list that can be pulled in both directions. The first load
 * sends an empty key. userId carries the key used by the next pull-up. Pull-down clears that key
 * and sets both directions again before reloading. The adapter also receives item taps.
 */
package com.zallalin.wanwan.activity.huodong;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.huodong.YanquanHistoryAdapter;
import com.zallalin.wanwan.view.LoadingView;

/**
 * The daren's coupon verification history. A fresh load sends an empty keyword; pull-up sends the
 * last loaded date, which YanquanHistoryLoadTask keeps in userId.
 */
public class YanquanHistoryActivity extends ZallalinFragmentActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Starts empty, and pull-down empties it again. A pull-up made before any load stores a value
     * therefore sends the same empty key as a fresh load.
     */
    String userId = "";
    PullToRefreshListView listView;
    LoadingView loadingView;
    YanquanHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_yanquan_history);
        findViewById(R.id.yanquan_history_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.yanquan_history_list);
        loadingView = (LoadingView) findViewById(R.id.yanquan_history_loading);
        adapter = new YanquanHistoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        new YanquanHistoryLoadTask(this, "").execute();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        userId = "";
        // Mode is set back to BOTH on every pull-down, so pull-up is available again even if the
        // mode was narrowed since the last load.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        new YanquanHistoryLoadTask(this, "").execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up sends whatever value userId holds now. If it is still empty, the request is the
        // same as a fresh load.
        new YanquanHistoryLoadTask(this, userId).execute();
    }
}
