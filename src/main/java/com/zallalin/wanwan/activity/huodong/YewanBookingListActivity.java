/*
 * Lists the bookings for one activity, whose id arrives as extra_act_id, in a pull-to-refresh list
 * backed by YewanBookingAdapter. The adapter also takes item clicks and reports booking actions to
 * bookingListener. Every load, whether the first one, a pull-down or a pull-up, builds a fresh
 * YewanBookingLoadTask from this activity, actId and the current pageNo. A receiver for
 * daren_yewan_changed_broadcast lives from onCreate to onDestroy. The package-private fields are
 * visible to the same-package helpers that are handed this activity.
 */
package com.zallalin.wanwan.activity.huodong;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.huodong.BookingActionCallback;
import com.zallalin.wanwan.adapter.huodong.YewanBookingAdapter;
import com.zallalin.wanwan.bean.huodong.YewanBooking;
import com.zallalin.wanwan.util.PopUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class YewanBookingListActivity extends FragmentActivity implements OnClickListener, OnRefreshListener2<ListView> {

	private YewanBookingRefreshReceiver receiver;
	BookingActionCallback bookingListener = new YewanBookingUpdateListener(this);
	PullToRefreshListView listView;
	YewanBookingAdapter adapter;
	LoadingView loadingView;
	YewanBookingLoadTask loadTask;
	/**
	 * Page number the next load task is built with; 1 is the first page.
	 */
	int pageNo = 1;
	List<YewanBooking> bookings;
	String actId;

	/**
	 * Resets the page counter only and starts no load, so a caller must start one itself.
	 */
	void prepareReload() {
		pageNo = 1;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_top_back) {
			this.onBackPressed();
		} else if (v.getId() == R.id.btn_top_search) {
			PopUtil.showMorePop(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView (R.layout.twj_main_list);
		actId = this.getIntent().getStringExtra("extra_act_id");
		findViewById(R.id.btn_top_back).setOnClickListener(this);
		findViewById(R.id.btn_top_search).setOnClickListener(this);
		listView = (PullToRefreshListView) this.findViewById(R.id.listview);
		adapter = new YewanBookingAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// With PULL_FROM_START only the pull-down gesture is active; onPullUpToRefresh fires only
		// once the mode also allows pulling from the end.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnItemClickListener(adapter);
		loadingView = (LoadingView) this.findViewById(R.id.twj_bottom);

		loadTask = new YewanBookingLoadTask(this, actId, pageNo);
		loadTask.execute();
		
		adapter.setListener(bookingListener);
		
		// 动态注册广播
		if (receiver == null) {
			receiver = new YewanBookingRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("daren_yewan_changed_broadcast");
			registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
			// Clearing the field stops a repeated onDestroy from unregistering twice, which would
			// make unregisterReceiver throw.
			receiver = null;
		}
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		loadTask = new YewanBookingLoadTask(this, actId, pageNo);
		loadTask.execute();
		// Each pull-down refresh puts the list back to pull-down only.
		listView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageNo is advanced before the task is built, so the task asks for the next page. For
		// example, after page 1 the task requests page 2. A failed page sets it back.
		pageNo ++;
		loadTask = new YewanBookingLoadTask(this, actId, pageNo);
		loadTask.execute();
	}

}
