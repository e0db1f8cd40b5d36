/*
 * Lists circles in a pull-to-refresh list backed by WanquanAdapter, which also handles item
 * clicks. A MyWanquanLoadTask loads them on create and on each pull-down. A HuoDong extra switches
 * to a picker look: the create button is hidden, the back icon changes, and the adapter receives
 * the object. A non-empty title extra sets the title, gives the adapter filter "1" and hides the
 * create button. A receiver for "broadcast_refresh_circle" is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.WanquanAdapter;
import com.zallalin.wanwan.bean.HuoDong;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyWanquanActivity extends FragmentActivity implements View.OnClickListener,
		OnRefreshListener2<ListView> {
	String title;
	private TextView titleView;
	PullToRefreshListView listView;
	LoadingView loadingView;
	WanquanAdapter adapter;
	/**
	 * Non-null exactly while the receiver is registered, which keeps onDestroy from unregistering
	 * twice.
	 */
	private MyWanquanReceiver changeReceiver;
	/**
	 * Replaced on each load; an earlier task is not kept or cancelled here.
	 */
	MyWanquanLoadTask refreshTask;
	TextView createButton;
	private ImageView backButton;
	/**
	 * Read by the create button to allow a single circle; it is null until something fills it.
	 */
	List<Wanquan> circles;
	HuoDong huoDong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_circles);
		huoDong = (HuoDong) getIntent().getSerializableExtra("other_obj");
		title = getIntent().getStringExtra("extra_title");
		titleView = (TextView) findViewById(R.id.title);
		createButton = (TextView) findViewById(R.id.btn_create_circles);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		createButton.setOnClickListener(this);
		// Must follow setOnClickListener, because setting a listener makes the view clickable
		// again.
		createButton.setClickable(false);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		if (huoDong != null) {
			createButton.setVisibility(View.GONE);
			backButton.setImageResource(R.drawable.select_icon);
		}
		// huoDong may be null; the adapter gets it either way.
		adapter = new WanquanAdapter(this, huoDong);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Only pull-from-start is enabled, so onPullUpToRefresh is not triggered.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnItemClickListener(adapter);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			adapter.setFilter("1");
			createButton.setVisibility(View.GONE);
		}
		refreshTask = new MyWanquanLoadTask(this);
		refreshTask.execute();
		// The guard keeps the receiver from being registered twice on this instance.
		if (changeReceiver == null) {
			changeReceiver = new MyWanquanReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_refresh_circle");
			registerReceiver(changeReceiver, filter);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistered after super.onDestroy(), then cleared so the null check holds.
		if (changeReceiver != null)
			unregisterReceiver(changeReceiver);
		changeReceiver = null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_button) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_create_circles) {
			// With one or more circles already loaded, a toast is shown and nothing opens; a null
			// or empty list opens the create screen.
			if (circles != null && circles.size() > 0) {
				CommonUtil.showToast(MyWanquanActivity.this, "现在只允许创建一个圈子");
				return;
			}
			Intent intent = new Intent();
			intent.setClass(MyWanquanActivity.this, AddCirclesActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
		refreshTask = new MyWanquanLoadTask(this);
		refreshTask.execute();
	}

	/**
	 * Left empty because the list only allows pull-down.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {

	}
}
