/*
 * Lists the users who liked one item, whose id arrives in the queryid extra. loadPage builds a
 * signed query for Constant.zanListUrl from the item id, the page number and a page size of 20. It
 * then runs a DynLoadTask whose results go to listCallback. The activity is its own list listener,
 * so refresh and load-more both route into loadPage. onResume reloads page 1 each time the screen
 * returns.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.DynUserAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.task.DynCallback;
import com.zallalin.wanwan.task.DynLoadTask;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class DynUserActivity extends ZallalinFragmentActivity implements View.OnClickListener, XListView.IXListViewListener {

	XListView listView;
	TextView countText;
	DynUserAdapter adapter;
	/**
	 * Must be set before loadPage first runs. onCreate assigns it, and the first load happens in
	 * onResume, after onCreate.
	 */
	DynCallback listCallback;
	private DynLoadTask loadTask;
	private String dynId;
	private TextView titleText;
	
	private int pageNo = 1;

	private void loadPage(int displayType) {
		// While the previous task is still running, the request is skipped and pageNo is left
		// untouched.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			String url = Constant.zanListUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			// 1 resets to page 1. Any other value advances, so the first onLoadMore() after a refresh asks
			// for page 2.
			if (displayType == 1) {
				pageNo = 1;
			} else {
				pageNo++;
			}
			params.put("dynid", dynId);
			params.put("pageno", pageNo);
			params.put("pagesize", 20);
			String param = CommonUtil.buildSignedQuery(params);
			// The task receives displayType, so it knows whether it serves a refresh (1) or a next
			// page (2).
			loadTask = new DynLoadTask(displayType);
			loadTask.setListener(listCallback);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, param });
		}
	}
	
	// pull-down refresh
	@Override
	public final void onRefresh() {
		loadPage(1);
	}

	// load the next page
	@Override
	public final void onLoadMore() {
		loadPage(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_layout:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		// getStringExtra returns null when the extra is missing, and that value goes into the
		// query as dynid.
		dynId = getIntent().getStringExtra("queryid");
		findViewById(R.id.title_back_layout).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("点赞用户");
		countText = (TextView) findViewById(R.id.dyn_user_count_text);
		listView = (XListView) findViewById(R.id.dyn_user_list);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.setXListViewListener(this);
		listView.g();
		
		adapter = new DynUserAdapter(this);
		listView.a(adapter);
		
		listCallback = new DynUserLoadCallback(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume resets pageNo to 1 and reloads, so returning to the screen drops any later
		// pages.
		loadPage(1);
	}
}
