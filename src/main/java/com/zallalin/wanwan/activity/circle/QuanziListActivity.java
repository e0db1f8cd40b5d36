/*
 * Lists circles for the user's city, read from the "user" preferences ("selectedCityid", falling
 * back to "cityid"), with keyword search and pull-to-refresh. Every load creates and starts a
 * fresh QuanziListLoadTask after this activity has set keyword and pageIndex: search and the clear
 * button reset the page to 1, pulling down resets it, and pulling up keeps the current page.
 * buildList turns grouped results into the single typed list the adapter shows.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.quanzi.QuanziListAdapter;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.interest.WanquanList;
import com.zallalin.wanwan.view.ActionCallback;
import com.zallalin.wanwan.view.EditTextWithClear;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class QuanziListActivity extends ZallalinFragmentActivity implements TextView.OnEditorActionListener, ScrollPositionCallback, ActionCallback, OnRefreshListener2<ScrollView> {

    PullToRefreshScrollView refreshLayout;
    private ListView listView;
    LoadingView loadingView;
    QuanziListAdapter adapter;

    private QuanziListLoadTask loadTask;
    InputMethodManager inputManager;
    String cityId;
    /**
     * Starts empty; replaced by the search box text on a search action and reset to empty by the
     * clear listener.
     */
    String keyword = "";
    private SharedPreferences prefs;
    private TitleLayout titleLayout;
    EditTextWithClear searchEdit;

    /**
     * Flattens the three lists into one: each non-empty list gets a header item
     * (type 0, 2 or 3) followed by its entries (type 1).
     */
    static List buildList(List first, List second, List third) {
        // For example, lists of sizes 2, 0 and 1 give five items typed 0, 1, 1, 3, 1, since an
        // empty list adds no header. Null lists count as empty, and each element is cast to
        // Wanquan, so a list holding another type throws ClassCastException.
        List<WanquanList> result = new ArrayList<WanquanList>();
        if (first != null && first.size() > 0) {
            WanquanList header = new WanquanList();
            header.total = 0;
            result.add(header);
            int size = first.size();
            for (int index = 0; index < size; index++) {
                WanquanList item = new WanquanList();
                item.featured = (Wanquan) first.get(index);
                item.total = 1;
                result.add(item);
            }
        }
        if (second != null && second.size() > 0) {
            WanquanList header = new WanquanList();
            header.total = 2;
            result.add(header);
            int size = second.size();
            for (int index = 0; index < size; index++) {
                WanquanList item = new WanquanList();
                item.featured = (Wanquan) second.get(index);
                item.total = 1;
                result.add(item);
            }
        }
        if (third != null && third.size() > 0) {
            WanquanList header = new WanquanList();
            header.total = 3;
            result.add(header);
            int size = third.size();
            for (int index = 0; index < size; index++) {
                WanquanList item = new WanquanList();
                item.featured = (Wanquan) third.get(index);
                item.total = 1;
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanzi_list);

        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        prefs = getSharedPreferences("user", MODE_PRIVATE);
        // The chosen city wins; when it is missing or empty the stored "cityid" is used, and if
        // both are missing cityId stays "".
        cityId = prefs.getString("selectedCityid", "");
        if (TextUtils.isEmpty(cityId)) {
            cityId = prefs.getString("cityid", "");
        }

        titleLayout = (TitleLayout) findViewById(R.id.layout_title);
        titleLayout.setTitleListener(this);
        searchEdit = (EditTextWithClear) findViewById(R.id.user_name_edit);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.setClearListener(this);

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.activity_quanzi_list);
        listView = (ListView) findViewById(R.id.friend_list);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        adapter = new QuanziListAdapter(this);
        listView.setAdapter(adapter);
        // The adapter handles item taps itself.
        listView.setOnItemClickListener(adapter);

        // Only pulling from the start is enabled on the scroll view.
        refreshLayout.setMode(Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(this);

        // The loading view is shown before the first load starts.
        loadingView.showLoading("数据加载中");
        loadTask = new QuanziListLoadTask(this);
        loadTask.execute();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchEdit.getText().toString();
            pageIndex = 1;
            loadTask = new QuanziListLoadTask(this);
            loadTask.execute();

            return true;
        }
        return false;
    }

    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            onBackPressed();
        }
    }

    /**
     * Starts at 1; reset to 1 by every new query and left unchanged by a pull-up.
     */
    int pageIndex = 1;

    @Override
    public final void onAction() {
        keyword = "";
        pageIndex = 1;
        loadTask = new QuanziListLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        pageIndex = 1;
        loadTask = new QuanziListLoadTask(this);
        loadTask.execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // pageIndex is not changed here, so the task runs with whatever page the activity
        // currently holds.
        loadTask = new QuanziListLoadTask(this);
        loadTask.execute();
    }

}
