/*
 * Strategy list in an XListView with pull-to-refresh, loaded through LoadStrategyTask. Every load,
 * first from onCreate, then on refresh or load-more, builds a new task on this activity; refresh
 * resets pageIndex to 1 first, while load-more leaves pageIndex as it is. The title bar reports to
 * onPositionChanged, where state 0 goes back.
 */
package com.zallalin.wanwan.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.StrategyAdapter;
import com.zallalin.wanwan.bean.HomeItem;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;

import me.maxwin.view.XListView;

public class ZallalinStrategyActivity extends ZallalinFragmentActivity implements
		ScrollPositionCallback, XListView.IXListViewListener {

	private TitleLayout titleLayout;

	LoadingView loadingView;

	String strategyTitle;

	XListView listView;
	
	String strategyUrl;

	StrategyAdapter adapter;

	SharedPreferences preferences;

	/**
	 * Pages count from 1; within this class only onRefresh sets it.
	 */
	int pageIndex = 1;

	private ArrayList<HomeItem> items = null;

	private LoadStrategyTask loadTask;

	// 刷新：从第一页重新加载
	@Override
	public final void onRefresh() {
		pageIndex = 1;
		loadTask = new LoadStrategyTask(this);
		loadTask.execute();
	}

	@Override
	public final void onPositionChanged(int scrollState) {
		if (scrollState == 0) {
			onBackPressed();
		}
	}

	// 加载更多
	@Override
	public final void onLoadMore() {
		// The new task replaces the reference; the earlier one is not cancelled here.
		loadTask = new LoadStrategyTask(this);
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zallalin_strategy);

		preferences = getSharedPreferences("user", Activity.MODE_PRIVATE);

		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		listView = (XListView) findViewById(R.id.list_view);

		loadingView = (LoadingView) findViewById(R.id.app_loading_view);

		titleLayout.setClickListener(this);

		// Load-more starts switched off.
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.g();
		listView.setXListViewListener(this);

		adapter = new StrategyAdapter(this);
		// The same adapter is passed twice, cast to pick each of the two overloads.
		listView.a((ListAdapter) adapter);
		listView.a((com.huewu.pla.lib.internal.m) adapter);

		loadTask = new LoadStrategyTask(this);
		loadTask.execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading view is stopped when the screen is destroyed.
		if (loadingView != null) {
			loadingView.stopLoading();
		}
	}
}
