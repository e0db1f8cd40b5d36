/*
 * Shows a pull-to-refresh list backed by YewanManageAdapter, which also takes the item clicks. The
 * list is filled by YewanManageLoadTask instances built from this activity alone. A receiver for
 * broadcast_state_changed is registered in onCreate and unregistered in onDestroy. The title bar
 * reports positions through onPositionChanged, where 0 means go back.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.YewanManageAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YewanManageActivity extends FragmentActivity implements ScrollPositionCallback, OnRefreshListener2<ListView> {

	private TitleLayout titleLayout;
	private ManageChangeReceiver receiver;
	PullToRefreshListView listView;
	LoadingView loadingView;
	YewanManageAdapter adapter;
	YewanManageLoadTask loadTask;
	/**
	 * Reset to 1 on pull-down; the pull-up handler leaves it unchanged.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twj_my_yuewan);
		titleLayout = (TitleLayout) this.findViewById(R.id.btn_top_detail_back);
		titleLayout.setCallback(this);
		listView = (PullToRefreshListView) this.findViewById(R.id.pull_fresh);
		loadingView = (LoadingView) this.findViewById(R.id.twj_bottom);
		adapter = new YewanManageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnItemClickListener(adapter);
		
		loadTask = new YewanManageLoadTask(this);
		loadTask.execute();
		
		// 动态注册广播
		if (receiver == null) {
			receiver = new ManageChangeReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_state_changed");
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public final void onPositionChanged(int position) {
		// Only position 0 acts; every other position is ignored.
		if (position == 0){
			this.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
			// Cleared so that a later onDestroy does not unregister the same receiver again.
			receiver = null;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		loadTask = new YewanManageLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new task is built for each load; it receives only this activity and is passed no page
		// number.
		loadTask = new YewanManageLoadTask(this);
		loadTask.execute();
	}

}
