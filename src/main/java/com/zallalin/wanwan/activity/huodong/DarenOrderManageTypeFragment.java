/*
 * Shows the orders of one type in a pull-to-refresh list, loading pages through
 * DarenOrderLoadTask. onCreateView reads the type and yewan id from the arguments.
 * onActivityCreated then wires the adapter and handler, starts the first load and registers an
 * OrderStateReceiver for the state-changed action. onDestroy unregisters it. onOrderStateChanged
 * edits the adapter's list in place or reloads, depending on the type.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.DarenYewanOrderAdapter;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class DarenOrderManageTypeFragment extends Fragment implements OnRefreshListener2<ListView> {

    private View rootView;

    DarenOrderManageActivity activity;
    PullToRefreshListView listView;
    LoadingView loadingView;
    DarenYewanOrderAdapter adapter;

    DarenOrderLoadTask loadTask;
    /**
     * Next page to request. Pull-down and reloads after a state change reset it to 1; nothing in
     * this class advances it, so pull-up requests the current value.
     */
    int page = 1;

    int orderType;
    String yewanId;
    /**
     * Passed to the adapter in onActivityCreated.
     */
    Handler handler = new DarenOrderHandler(this);

    // Type 1 drops the changed order, type 0 updates its status, other types reload from the first page.
    static void onOrderStateChanged(DarenOrderManageTypeFragment fragment, int what, String orderId) {
        // Removes the first item whose orderId matches straight from the adapter's backing list,
        // then notifies. orderId must be non-null, since equals is called on it.
        if (fragment.orderType == 1) {
            List<HuodongList> list = fragment.adapter.getList();
            if (list != null && list.size() != 0) {
                HuodongList found = null;
                for (HuodongList item : list) {
                    if (orderId.equals(item.orderId)) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    list.remove(found);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else if (fragment.orderType == 0) {
            List<HuodongList> list = fragment.adapter.getList();
            if (list != null && list.size() != 0) {
                int index = -1;
                int size = list.size();
                for (int position = 0; position < size; position++) {
                    if (orderId.equals(list.get(position).orderId)) {
                        index = position;
                        break;
                    }
                }
                if (index >= 0) {
                    // what 10 sets status "2" and any other value sets "8"; for example, what 10
                    // for a listed order marks it "2" without any reload.
                    if (what == 10) {
                        list.get(index).status = "2";
                    } else {
                        list.get(index).status = "8";
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Every other type discards its pages and reloads from page 1.
            fragment.page = 1;
            fragment.loadTask = new DarenOrderLoadTask(fragment);
            fragment.loadTask.execute();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        adapter = new DarenYewanOrderAdapter(activity, handler);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnItemClickListener(adapter);

        loadTask = new DarenOrderLoadTask(DarenOrderManageTypeFragment.this);
        loadTask.execute();

        // The null check prevents a second registration if onActivityCreated runs again on the
        // same instance.
        if (receiver == null) {
            receiver = new OrderStateReceiver(DarenOrderManageTypeFragment.this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcasr_yewan_state_changed");
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daren_order_manage_type, container, false);
        // The cast ties this fragment to DarenOrderManageActivity; any other host throws
        // ClassCastException.
        activity = (DarenOrderManageActivity) getActivity();
        Bundle bundle = getArguments();
        // A missing type defaults to 1; a fragment created with no arguments at all fails here
        // because bundle is null.
        orderType = bundle.getInt("daren_order_manage_type", 1);
        yewanId = bundle.getString("extra_yewan_id");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregisters through the activity stored in onCreateView, the same host used for
            // registration. Clearing the field lets a later onActivityCreated register again.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadTask = new DarenOrderLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current page without resetting it.
        loadTask = new DarenOrderLoadTask(this);
        loadTask.execute();
    }

    private OrderStateReceiver receiver;

}
