/*
 * Shows a list of popularity details for one shop in an XListView, filled by a DetailLoadTask.
 * onCreate reads the shop id and name from the intent and restores both from the saved bundle if
 * either is missing. It then disables load-more, registers a DetailListListener, builds the
 * adapter with the shop name, and starts the first task for the current page. The static helpers
 * showToast and resetPage let other classes in the package post a toast and set the page counter
 * back to 1.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.BarPopuDetailAdapter;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.TitleClickListener;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 酒吧
 */
public class BarPopuDetailActivity extends ZallalinFragmentActivity implements TitleClickListener {
    
    XListView listView;
    
    ImageView errorImage, stateImage;
    TextView errorText;

    /**
     * Built at field initialisation with a reference to this activity, then registered on the list
     * in onCreate.
     */
    private XListView.IXListViewListener scrollListener = new DetailListListener(this);
    BarPopuDetailAdapter detailAdapter;
    DetailLoadTask detailTask;

    String mid;
    private String name;
    /**
     * Page counter; starts at 1 and is passed to the first DetailLoadTask.
     */
    int page = 1;

    List<BarPopuDetail> details = new ArrayList<BarPopuDetail>();
    private TitleLayout titleLayout;

    static void showToast(BarPopuDetailActivity activity, String message) {
        CommonUtil.showToast(activity.getApplicationContext(), message);
    }

    /**
     * 页码重置为第一页
     */
    static int resetPage(BarPopuDetailActivity activity) {
        // Returns the new value, 1, so a caller can reset the counter and use the value in one
        // expression.
        activity.page = 1;
        return 1;
    }

    @Override
    public final void onTitleButtonClick(int titleType) {
        // Every title button closes the activity, whatever its type.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_detail);
        mid = getIntent().getStringExtra("extra_mid");
        name = getIntent().getStringExtra("extra_name");
        // mid和name为空的情况下恢复之前的
        if ((TextUtils.isEmpty(mid) || TextUtils.isEmpty(name)) && savedInstanceState != null) {
            mid = savedInstanceState.getString("extra_mid");
            name = savedInstanceState.getString("extra_name");
        }
        
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        errorImage = (ImageView) findViewById(R.id.photo_wall_empty);
        errorText = (TextView) findViewById(R.id.photo_wall_error_message);
        listView = (XListView) findViewById(R.id.bar_detail_list);
        stateImage = (ImageView) findViewById(R.id.photo_wall_error_retry);

        titleLayout.setTitleClickListener(this);
        listView.setLoadMoreEnabled(false);
        listView.c(false);
        listView.g();
        listView.setXListViewListener(scrollListener);

        // The adapter receives the shop name at creation, so it uses the name resolved above,
        // after any restore from saved state.
        detailAdapter = new BarPopuDetailAdapter(this, name);
        listView.a(detailAdapter);
        // The page value is copied into the task when it is built, so later changes to page do not
        // affect this task.
        detailTask = new DetailLoadTask(this, page);
        detailTask.execute(new Void[]{});
        listView.c(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailTask != null) {
            // The task is cancelled, and both it and the adapter are cleared, so the destroyed
            // activity drops its references to them.
            detailTask.cancel(false);
        }
        detailTask = null;
        detailAdapter = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_mid", mid);
        outState.putString("extra_name", name);
    }
}
