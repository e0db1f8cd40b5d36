/*
 * Fragment showing a pull-to-refresh list of circles filtered by an integer type, loaded through
 * CircleListLoadTask3, which receives the fragment and the type. The type comes from the arguments
 * and is kept across recreation in the saved-state bundle under the same key. onCreateView builds
 * the list and adapter, starts the first load and registers seven broadcast receivers on the host
 * activity. onDestroy cancels the current load and unregisters them. Pull-down and the adapter's
 * position clicks set page back to 1 before loading; pull-up starts a load with page left as it
 * is.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.home.InterestCircleAdapter;
import com.zallalin.wanwan.adapter.home.OnPositionClickListener;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WanQuanOtherFragment extends Fragment implements
        OnPositionClickListener,OnRefreshListener2<ListView>{

	LoadingView loadingView;
	PullToRefreshListView listView;
	InterestCircleAdapter adapter;
	private FragmentActivity activity;
	private View rootView;
	SharedPreferences prefs;
	private ReloadListReceiver loginReceiver;
	private ReloadFeedReceiver logoutReceiver;
	private PraiseStateReceiver praiseRefreshReceiver;
	private OtherFragmentRefreshReceiver circleChangeReceiver;
	private ContentRemovedReceiver3 contentReceiver;
	private CommentCountReceiver3 commentCountReceiver;
	private FocusStatusReceiver fansReceiver;
	/**
	 * Holds the most recently started load; onDestroy cancels only this one.
	 */
	CircleListLoadTask3 loadTask;
	/**
	 * Starts at 1. Pull-down and position clicks set it back to 1; pull-up leaves it unchanged.
	 */
	int page = 1;
	/**
	 * Filter handed to each new CircleListLoadTask3: adapter position 0 selects 1, and position 1
	 * selects 0.
	 */
	int type ;

	String keyword;

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		// onActivityCreated runs after onCreateView. A saved type therefore replaces the argument
		// value only for loads started from then on, because the first load already received the
		// argument type.
		if( savedInstanceState != null ) {
			type = savedInstanceState.getInt( "com.zallalin.wanwan.activity.circle.WanQuanJingXuanFragment.TYPE", 0 );
		}
	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {

			rootView = inflater.inflate(R.layout.fragment_interest_circle_main, container, false);

		// The host activity is kept so that onDestroy unregisters the receivers from the same
		// object they were registered on.
		activity = getActivity();
		

		// getArguments must not be null; a missing key gives type 0.
		type = getArguments().getInt( "com.zallalin.wanwan.activity.circle.WanQuanJingXuanFragment.TYPE", 0 );
        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.circles_listview);
		adapter = new InterestCircleAdapter(activity);
		adapter.setPageListener(this);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Mode.PULL_FROM_START allows pulling down only; each reload path sets the same mode
		// again.
		listView.setMode(Mode.PULL_FROM_START);

		// The first page loads as soon as the view exists, using the type taken from the
		// arguments.
		loadTask = new CircleListLoadTask3(WanQuanOtherFragment.this, type);
		loadTask.execute(new Void[0]);

		// Each receiver is registered only while its field is null, so a repeated onCreateView on
		// the same instance does not register it twice. onDestroy nulls the fields after
		// unregistering.
		if (loginReceiver == null) {
			loginReceiver = new ReloadListReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.comm_login");
			activity.registerReceiver( loginReceiver, intentFilter );
		}
		if (logoutReceiver == null) {
			logoutReceiver = new ReloadFeedReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.comm_logout");
			activity.registerReceiver(logoutReceiver, intentFilter);
		}
		if (praiseRefreshReceiver == null) {
			praiseRefreshReceiver = new PraiseStateReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.view.home.InterestCircleContentView.PRAISE_REFRESH");
			activity.registerReceiver(praiseRefreshReceiver, intentFilter);
		}
		if (circleChangeReceiver == null) {
			circleChangeReceiver = new OtherFragmentRefreshReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.zallalin.wanwan.activity.TabInterestCircleFragment.CIRCLE_CHANGE");
			activity.registerReceiver(circleChangeReceiver, intentFilter);
		}
		if(contentReceiver==null){
			contentReceiver = new ContentRemovedReceiver3(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("interest_content_broadcast");
			activity.registerReceiver(contentReceiver, intentFilter);
		}
		if(commentCountReceiver==null){
			commentCountReceiver = new CommentCountReceiver3(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("broadcast_comment_count");
			activity.registerReceiver(commentCountReceiver, intentFilter);
		}
		if(fansReceiver==null){
			fansReceiver = new FocusStatusReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("focus_fans_broadcast");
			activity.registerReceiver(fansReceiver, intentFilter);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only loadTask, the most recently started load, is cancelled here.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;

		// activity is null if onCreateView never ran, and then nothing was registered. Each field
		// is nulled afterwards because unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		if (activity != null && loginReceiver != null) {
			activity.unregisterReceiver(loginReceiver);
		}
		loginReceiver = null;

		if (activity != null && logoutReceiver != null) {
			activity.unregisterReceiver(logoutReceiver);
		}
		logoutReceiver = null;

		if (activity != null && praiseRefreshReceiver != null) {
			activity.unregisterReceiver(praiseRefreshReceiver);
		}
		praiseRefreshReceiver = null;

		if (activity != null && circleChangeReceiver != null) {
			activity.unregisterReceiver(circleChangeReceiver);
		}
		circleChangeReceiver = null;
		if(activity != null && contentReceiver != null){
			activity.unregisterReceiver(contentReceiver);
		}
		contentReceiver = null;
		if(activity != null && commentCountReceiver != null){
			activity.unregisterReceiver(commentCountReceiver);
		}
		commentCountReceiver = null;

		if(activity != null && fansReceiver != null){
			activity.unregisterReceiver(fansReceiver);
		}

		fansReceiver = null;
	}

	@Override
	public void onPositionClick(int position) {
		// Position 0 switches to type 1 and position 1 to type 0, and each reloads from page 1;
		// any other position is ignored.
		if (position == 0) {
			type = 1;
			page = 1;
			loadTask = new CircleListLoadTask3(WanQuanOtherFragment.this, type);
			loadTask.execute(new Void[0]);
			listView.setMode(Mode.PULL_FROM_START);
		} else if (position == 1) {
			type = 0;
			page = 1;
			loadTask = new CircleListLoadTask3(WanQuanOtherFragment.this, type);
			loadTask.execute(new Void[0]);
			listView.setMode(Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is reset before the task is built, so the reload starts from the first page.
		page = 1;
		loadTask = new CircleListLoadTask3(WanQuanOtherFragment.this, type);
		loadTask.execute(new Void[0]);
		listView.setMode(Mode.PULL_FROM_START);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is left as it is, so this load uses whatever page value is current.
		loadTask = new CircleListLoadTask3(WanQuanOtherFragment.this, type);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreateView reads from the arguments and
		// onActivityCreated reads back.
		outState.putInt("com.zallalin.wanwan.activity.circle.WanQuanJingXuanFragment.TYPE", type);
	}

}
