/*
 * Lists friends for a user id and type passed as the arguments extra_id and extra_type, inside a
 * ZallalinFocusFansActivity. onCreateView reads the arguments and inflates the layout.
 * onActivityCreated, which the fragment lifecycle runs after it, reads the saved coordinates and
 * wires the two-way pull-to-refresh list to a FriendAdapter. It then starts the first
 * FriendsLoadTask. A pull-down and loadFriends reset pageNo to 1, and a pull-up advances it.
 * onDestroy cancels the most recent task.
 */
package com.zallalin.wanwan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.FriendAdapter;
import com.zallalin.wanwan.bean.Friend;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FoucusFansFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ZallalinFocusFansActivity hostActivity;
	String userId;
	String latitude;
	String longitude;
	PullToRefreshListView listView;
	FriendAdapter adapter;
	LoadingView loadingView;

	private View rootView;
	private FriendsLoadTask loadTask;
	List<Friend> loadedFriends;
	List<Friend> friends = new ArrayList<Friend>();
	int fansType = 0;
	// 当前页码
	private int pageNo = 1;

	/**
	 * Clears the loading view reference, so updateFocus stops touching it afterwards.
	 */
	static void releaseLoadingView(FoucusFansFragment fragment) {
		fragment.loadingView = null;
	}

	// Loaded rows replace the loading view.
	final void updateFocus() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	public final void loadFriends() {
		int loadType = 1;
		pageNo = 1;
		loadTask = new FriendsLoadTask(this, loadType);
		loadTask.execute(new Void[0]);
	}

	private SharedPreferences prefs;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Coordinates are read once here. Missing values default to empty strings.
		prefs = hostActivity.getSharedPreferences("user", Context.MODE_PRIVATE);
		latitude = prefs.getString("latitude", "");
		longitude = prefs.getString("longitude", "");
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.focus_list);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView.setOnRefreshListener(this);
		// The adapter gets the host activity, type and user id, and also handles item clicks.
		adapter = new FriendAdapter(hostActivity, fansType, userId);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(adapter);
		int loadType = fansType;
		loadTask = new FriendsLoadTask(this, 1);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_focus_fans_list,
				container, false);
		hostActivity = (ZallalinFocusFansActivity) getActivity();
		Bundle extras = getArguments();
		// Arguments must be set by whoever creates the fragment. extra_type defaults to 0.
		userId = extras.getString("extra_id");
		fansType = extras.getInt("extra_type", 0);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the latest task is cancelled. Each new load replaces loadTask without cancelling
		// the previous one.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		int loadType = 1;
		pageNo = 1;
		loadTask = new FriendsLoadTask(this, loadType);
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up advances pageNo, for example from 1 to 2, and passes that number to the task's
		// constructor.
		pageNo = pageNo + 1;
		loadTask = new FriendsLoadTask(this, pageNo);
		loadTask.execute(new Void[0]);
	}
}
