/*
 * Lists a circle's posts through an InterestCircleAdapter inside a pull-to-refresh list.
 * onCreateView reads the circle id and owner id from the arguments and registers four broadcast
 * receivers, each guarded against double registration; onDestroy unregisters them when the
 * activity is set. onActivityCreated gives the adapter both ids and this fragment as its
 * OnActionListener, then starts a CircleListLoadTask2. The adapter's onAction calls are passed on
 * to a PrimaryActionListener set from outside. Paging state sits in page and cursor. Pull-down
 * resets both before loading, and pull-up loads with whatever values they hold.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.adapter.home.OnActionListener;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 交流（贴子）
 * 
 * 
 */
public class QuanZiFm3 extends Fragment implements OnActionListener, OnRefreshListener2<ListView> {

	PullToRefreshListView listView;
	LoadingView loadingView;

	/**
	 * Holds the most recently started load; each refresh replaces it.
	 */
	CircleListLoadTask2 task;

	InterestCircleAdapter adapter;
	String quanziId;
	private String quanziUserId;

	private QuanZiHomeActivity activity;

	private View rootView;

	/**
	 * Optional; with none set, onAction does nothing.
	 */
	private PrimaryActionListener listener;

	/**
	 * Null until the first pull-down sets it to "".
	 */
	String cursor;

	@Override
	public final void onAction() {
		// Adapter actions reach the outer listener only after setListener has been called.
		if (listener != null) {
			listener.onPrimaryAction();
		}
	}

	public final void setListener(PrimaryActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);

		adapter = new InterestCircleAdapter(activity);
		listView.setAdapter(adapter);
		// Gives the adapter the owner id and circle id.
		adapter.setSourceInfo(quanziUserId, quanziId);
		adapter.setCircleListener(QuanZiFm3.this);

		// 刷新
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.PULL_FROM_START);

		// The first load starts after the adapter and refresh listener are in place.
		task = new CircleListLoadTask2(QuanZiFm3.this);
		task.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quanzi_jiaoliu, container, false);

		Bundle args = getArguments();
		quanziId = args.getString("quanzi_id");
		quanziUserId = args.getString("quanzi_user_id");

		activity = (QuanZiHomeActivity) getActivity();

		// Each receiver is registered only while its field is null.
		if (praiseReceiver == null) {
			praiseReceiver = new CirclePraiseReceiver(QuanZiFm3.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
			activity.registerReceiver(praiseReceiver, intentFilter);
		}

		if (commentReceiver == null) {
			commentReceiver = new CommentCountReceiver(QuanZiFm3.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("broadcast_comment_count");
			activity.registerReceiver(commentReceiver, intentFilter);
		}

		if (circleChangeReceiver == null) {
			circleChangeReceiver = new CircleRefreshReceiver(QuanZiFm3.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			activity.registerReceiver(circleChangeReceiver, intentFilter);
		}

		if (loginReceiver == null) {
			loginReceiver = new CircleRefreshReceiver2(QuanZiFm3.this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.comm_login");
			activity.registerReceiver(loginReceiver, intentFilter);
		}
		return rootView;
	}

	private CirclePraiseReceiver praiseReceiver;
	private CommentCountReceiver commentReceiver;
	private CircleRefreshReceiver circleChangeReceiver;
	private CircleRefreshReceiver2 loginReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skips unregistering when the activity was never set; each field is cleared either way.
		if (activity != null && praiseReceiver != null) {
			activity.unregisterReceiver(praiseReceiver);
		}
		praiseReceiver = null;
		if (activity != null && commentReceiver != null) {
			activity.unregisterReceiver(commentReceiver);
		}
		commentReceiver = null;
		if (activity != null && circleChangeReceiver != null) {
			activity.unregisterReceiver(circleChangeReceiver);
		}
		circleChangeReceiver = null;
		if (activity != null && loginReceiver != null) {
			activity.unregisterReceiver(loginReceiver);
		}
		loginReceiver = null;
	}

	/**
	 * The page for the next load; only pull-down resets it here.
	 */
	int page = 1;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down restarts paging: page goes back to 1 and the cursor is emptied before the new
		// task starts.
		page = 1;
		cursor = "";
		task = new CircleListLoadTask2(QuanZiFm3.this);
		task.execute();

		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up keeps the current page and cursor.
		task = new CircleListLoadTask2(QuanZiFm3.this);
		task.execute();
	}
}
