/*
 * Shows a paged list of the users tied to one activity: the interested users when the "extra_type"
 * extra is "0", and the signed-up users for any other value. onCreate reads the extras, sets the
 * title and list, then calls loadData(1). Pull-to-refresh calls loadData(1) and load-more calls
 * loadData(2). loadData builds a signed query and runs a BaoMingListTask, which later writes into
 * page, adapter, listView and loadingView, so those package-visible fields are shared with the
 * task.
 */
package com.zallalin.wanwan.activity.fragment.huodong;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.BaoMingUserListAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.TitleLayout;
import com.huewu.pla.lib.internal.m;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class BaoMingAndGanXingQuActivity extends ZallalinFragmentActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    private String type;
    private TitleLayout titleLayout;
    XListView listView;
    BaoMingUserListAdapter adapter;
    private BaoMingListTask loadTask;
    LoadingView loadingView;
    String title;

    private String huodongId;

    /**
     * Next page number to request. Reload resets it to 1, and BaoMingListTask advances it only
     * when a response contains users.
     */
    int page = 1;



    // loadType 1 reloads from the first page, 2 appends the next page
    private void loadData(int loadType) {
        // While an earlier task is still running, a new refresh or load-more is dropped rather
        // than queued.
        if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (loadType == 1){
                page = 1;
            }
            String url = Constant.listSignActV40Url;
            // Type "0" switches to the interested-users endpoint; null or any other value keeps
            // the sign-up endpoint.
            if ("0".equals(type)) {
                url = Constant.listVisitActUrl;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", huodongId);
            map.put("pageno",page);
            // This page size must match the 20 that BaoMingListTask uses to decide whether another
            // page may exist.
            map.put("pagesize",20);
            String param = CommonUtil.buildSignedQuery(map);
            loadTask = new BaoMingListTask(this,loadType);
            // The url and the signed parameter string become the task's two String arguments, and
            // doInBackground reads them in that order.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, param});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // pull to refresh
    @Override
    public final void onRefresh() {
        loadData(1);
    }

    // load the next page
    @Override
    public final void onLoadMore() {
        loadData(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                onBackPressed();
                break;


            default:
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booping_and_ganxingqu);
        type = getIntent().getStringExtra("extra_type");
        huodongId = getIntent().getStringExtra("extra_huodong_id");
        findViewById(R.id.btn_back).setOnClickListener(this);

        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        if ("0".equals(type)) {
            title = "感兴趣的人";
        } else {
            title = "已报名的人";
        }
        titleLayout.setTitle(title);

        loadingView = (LoadingView) findViewById(R.id.loading_view);

        listView = (XListView) findViewById(R.id.list_view);
        // Load-more starts disabled; BaoMingListTask enables it only after a full page arrives.
        listView.setLoadMoreEnabled(false);
        listView.c(true);
        listView.setXListViewListener(this);
        listView.g();

        adapter = new BaoMingUserListAdapter(this);
        listView.a((ListAdapter) adapter);
        listView.a((m) adapter);


        loadData(1);

    }


}
