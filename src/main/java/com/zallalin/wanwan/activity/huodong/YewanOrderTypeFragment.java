/*
 * Shows one filtered list of orders inside YewanOrderActivity's pager, with pull-to-refresh.
 * onCreateView reads the order type and registers a receiver for state_changed_broadcast on the
 * activity; onActivityCreated wires the list and adapter and starts the first YewanOrderLoadTask;
 * onDestroy unregisters the receiver. Each load task is handed the fragment itself, whose
 * pageIndex, orderType, adapter and list views are package-visible fields.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.YewanTypeAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YewanOrderTypeFragment extends Fragment implements OnRefreshListener2<ListView> {

    LoadingView loadingView;
    /**
     * Page to load, starting at 1; pull-down resets it to 1.
     */
    int pageIndex = 1;
    YewanOrderLoadTask loadTask;
    YewanTypeAdapter adapter;
    PullToRefreshListView listView;
    private YewanOrderActivity activity;
    private View rootView;
    int orderType;

    private YewanOrderStateReceiver receiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so rootView and activity are already set when
        // the views are looked up here.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.common_list_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.common_loading_view);
        adapter = new YewanTypeAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only pull from the start is enabled, so pull-up callbacks do not fire while this mode
        // stays set.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnItemClickListener(adapter);

        // Status labels are turned on only for the type-0 list.
        adapter.setShowStatus(orderType == 0);
        loadTask = new YewanOrderLoadTask(this);
        loadTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yewan_manage_item, container, false);
        activity = (YewanOrderActivity) getActivity();
        // Type defaults to 1 when the argument is missing; getArguments itself must be non-null,
        // as YewanOrderActivity ensures by setting arguments on every page.
        orderType = getArguments().getInt("yewan_order_type", 1);

        // The null check keeps a recreated view from registering a second receiver while the first
        // is still registered.
        if (receiver == null) {
            receiver = new YewanOrderStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("state_changed_broadcast");
            activity.registerReceiver(receiver, filter);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering keeps a later call from unregistering the same
        // receiver twice.
        if (receiver != null) {
            if (receiver != null) activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Pull-down restarts from page 1 with a newly built task.
        pageIndex = 1;
        loadTask = new YewanOrderLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        loadTask = new YewanOrderLoadTask(this);
        loadTask.execute();
    }
}
