/*
 * Lists a circle owner's activities in a compact YewanListAdapter inside a pull-to-refresh list.
 * The owner id comes from the "quanzi_user_id" argument in onCreateView. onActivityCreated shows a
 * loading view, wires the adapter as both data source and row-click handler, and starts a
 * HuoDongLoadTask. Pull-down and pull-up each start a new task and share the page field with it:
 * pull-down resets the page to 1 first, and pull-up sends the page as it stands.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.YewanListAdapter;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 活动
 * 
 * 
 */
public class QuanZiFm2 extends Fragment implements OnRefreshListener2<ListView> {

	PullToRefreshListView listView;
	LoadingView loadingView;
	String quanziUserId;

	YewanListAdapter adapter;
	private QuanZiHomeActivity activity;

	private View rootView;

	private HuoDongLoadTask task;

	/**
	 * The page for the next load; only pull-down resets it here.
	 */
	int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		loadingView.showLoading("正在加载...");

		listView.setVisibility(View.VISIBLE);

		adapter = new YewanListAdapter(activity);
		// The adapter is put in compact mode before it is attached to the list.
		adapter.markCompact();

		listView.setAdapter(adapter);

		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		// The adapter also handles row clicks.
		listView.setOnItemClickListener(adapter);

		task = new HuoDongLoadTask(QuanZiFm2.this);
		task.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quanzi_huodong, container, false);

		Bundle args = getArguments();
		quanziUserId = args.getString("quanzi_user_id");

		// The host must be a QuanZiHomeActivity, or the cast throws.
		activity = (QuanZiHomeActivity) getActivity();
		return rootView;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is reset before the task is created, so the new load starts from the first
		// page.
		page = 1;
		task = new HuoDongLoadTask(QuanZiFm2.this);
		task.execute();

		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Unlike pull-down, pull-up leaves page unchanged.
		task = new HuoDongLoadTask(QuanZiFm2.this);
		task.execute();
	}

}
