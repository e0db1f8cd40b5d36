/*
 * Lists items page by page through HongbaoLoadTask in a pull-to-refresh list. The first page loads
 * in onCreate behind a loading view. Pulling down reloads from page 1, and pulling up asks for the
 * next page. Title-bar position 0 acts as back.
 */
package com.zallalin.wanwan.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.HongbaoAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HongbaoZhushouActivity extends ZallalinFragmentActivity implements ScrollPositionCallback, OnRefreshListener2<ListView>{
	
	private TitleLayout titleLayout;
	LoadingView loadingView;
	
	PullToRefreshListView listView;
	HongbaoAdapter adapter;
	
	/**
	 * One-based page counter that every new HongbaoLoadTask receives.
	 */
	private int pageIndex = 1;
	private HongbaoLoadTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hongbao_list);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setPositionCallback(this);
		
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		
		listView = (PullToRefreshListView) findViewById(R.id.pulllist);
		adapter = new HongbaoAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Only pulling from the start is enabled here.
		listView.setMode(Mode.PULL_FROM_START);
		
		loadingView.showLoading("数据加载中");
		loadTask = new HongbaoLoadTask(HongbaoZhushouActivity.this, pageIndex);
		loadTask.execute();
	}

	@Override
	public final void onPositionChanged(int position) {
		if (position == 0) {
			onBackPressed();
		} 
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets to page 1, so a refresh after paging to 3 loads page 1 again.
		pageIndex = 1;
		loadTask = new HongbaoLoadTask(HongbaoZhushouActivity.this, pageIndex);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances one page, e.g. from 1 to 2, before creating the new task; each pull replaces
		// loadTask with a new instance.
		pageIndex ++;
		loadTask = new HongbaoLoadTask(HongbaoZhushouActivity.this, pageIndex);
		loadTask.execute();
	} 
}
