/*
 * Shows a pull-to-refresh list backed by YewanListAdapter for one circle. onCreate reads the
 * circle and user ids from the intent and installs the adapter in compact form as both the list
 * adapter and the row click listener. It then starts a YewanLoadTask. A pull-down resets page to 1
 * and starts a new task, while a pull-up starts one with the current page.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.huodong.YewanListAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QuanziYewanActivity extends ZallalinFragmentActivity implements ScrollPositionCallback, OnRefreshListener2<ListView> {
		
	String userId;
	private String quanziId;
	private TitleLayout titleLayout;
	PullToRefreshListView listView;
	LoadingView loadingView;
	YewanListAdapter adapter;
	int page = 1;
	private YewanLoadTask loadTask;
	
	@Override
	public final void onPositionChanged(int position) {
		// Position 0 reported by the title layout acts as back.
		if (position == 0) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi_yewan);
		quanziId = this.getIntent().getStringExtra("extra_quanzi_id");
        userId = this.getIntent().getStringExtra("extra_user_id");
		
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		titleLayout.setCallback(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingView = (LoadingView) findViewById(R.id.loadingview);
		loadingView.showLoading("正在加载...");
		// The list is made visible right away, alongside the loading view.
		listView.setVisibility(View.VISIBLE);

		adapter = new YewanListAdapter(this);
        adapter.markCompact();

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		// The adapter also receives row clicks, so click handling works from the adapter's own
		// rows.
		listView.setOnItemClickListener(adapter);
				
		loadTask = new YewanLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Resetting page to 1 makes a pull-down reload from the first page.
		page = 1;
		loadTask = new YewanLoadTask(this);
		loadTask.execute();
		//设置下拉模式
		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		loadTask = new YewanLoadTask(this);
		// page is left unchanged here, so the task requests whatever page the field holds.
		loadTask.execute();
	}
	
}
