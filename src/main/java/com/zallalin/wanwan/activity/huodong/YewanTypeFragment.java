/*
 * Shows a paged list of one type of entries inside YewanActivity, using TabShopAdapter with
 * pull-to-refresh. onCreateView reads the type argument plus the saved city and coordinates from
 * the user preferences, wires the list and starts the first YewanTypeLoadTask for page 1.
 * Pull-down reloads page 1 and pull-up asks for the next page. buildItems merges a HuodongList
 * list and a Wanquan list into HomeItem rows for the adapter.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.TabShopAdapter;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class YewanTypeFragment extends Fragment implements OnRefreshListener2<ListView> {

    TabShopAdapter adapter;
    LoadingView loadingView;
    private YewanActivity activity;
    private View rootView;
    PullToRefreshListView listView;
    int type = 0;
    private YewanTypeLoadTask loadTask;
    private int page = 1;

    private SharedPreferences prefs;
    /**
     * Read once in onCreateView from the user preferences, empty when absent.
     */
    String latitude;
    String longitude;
    /**
     * Takes selectedCityid, falling back to cityid when the former is empty.
     */
    String cityId;

    /**
     * Wraps each activity as a list item, then inserts each circle item
     * before its own position, kept within the list.
     */
    static List buildItems(List huodongs, List wanquans) {
        // Example: three HuodongList entries give rows H0 H1 H2; a Wanquan with position 2 goes to
        // index 1, giving H0 W H1 H2; position 0 or below goes to index 0; position 10 is capped
        // at the size 3 and goes to index 2.
        List<HomeItem> items = new ArrayList<HomeItem>();
        if (huodongs != null && huodongs.size() > 0) {
            int size = huodongs.size();
            for (int i = 0; i < size; i++) {
                HomeItem item = new HomeItem();
                item.huodongList = (HuodongList) huodongs.get(i);
                // Type 17 marks HuodongList rows and 19 marks Wanquan rows.
                item.setItemType(17);
                items.add(item);
            }
        }
        if (wanquans != null && wanquans.size() > 0) {
            int size = wanquans.size();
            for (int i = 0; i < size; i++) {
                HomeItem item = new HomeItem();
                Wanquan wanquan = (Wanquan) wanquans.get(i);
                int position = wanquan.position;
                item.wanquan = wanquan;
                item.setItemType(19);
                // Each insertion sees the list as already grown, so a later Wanquan's position
                // counts rows inserted before it; the cap and the decrement keep the index within
                // 0 to size.
                if (position > items.size()) {
                    position = items.size();
                }
                if (--position < 0) {
                    position = 0;
                }
                items.add(position, item);
            }
        }
        return items;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yewan_type, container, false);
        activity = (YewanActivity) getActivity();
        // Type defaults to 1 when extra_type is missing, although the field starts at 0.
        type = getArguments().getInt("extra_type", 1);

        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        cityId = prefs.getString("selectedCityid", "");
        if (TextUtils.isEmpty(cityId)){
            cityId = prefs.getString("cityid", "");
        }
        latitude = prefs.getString("latitude", "");
        longitude = prefs.getString("longitude", "");

        listView = (PullToRefreshListView) rootView.findViewById(R.id.common_list_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.common_loading_view);

        adapter = new TabShopAdapter(activity);
        adapter.setFilterText("1");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnItemClickListener(adapter);
        // The first load starts as soon as the view is built, using page 1.
        loadTask = new YewanTypeLoadTask(this, page);
        loadTask.execute();
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        page = 1;
        loadTask = new YewanTypeLoadTask(this, page);
        loadTask.execute();
        // The mode is set back to pull-from-start after each pull-down, so pull-up stays off until
        // the mode is widened again.
        listView.setMode(Mode.PULL_FROM_START);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // Page is advanced before the task is built, so the task receives the next page number.
        page++;
        loadTask = new YewanTypeLoadTask(this, page);
        loadTask.execute();
    }
}
