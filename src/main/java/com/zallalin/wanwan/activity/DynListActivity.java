/*
 * Shows a paged feed list with pull-to-refresh and load-more, plus a header banner with the
 * signed-in user's unread message count. loadDyns builds a signed query for Constant.homeUrl and
 * runs a MapLoadTask on the thread pool, handing results to listCallback. pageNo is shared state
 * that loadDyns either resets or advances. onCreate registers three broadcast receivers for
 * delete, refresh and message-alert actions, and onDestroy unregisters them. onResume starts the
 * adapter's player and refreshes the unread banner, and onPause releases the player.
 */
package com.zallalin.wanwan.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.WanQuanListAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.db.MessageDbHelper;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.task.MapCallback;
import com.zallalin.wanwan.task.MapLoadTask;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.ImageLoaderManager;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.WanQuanThemeLayout;
import com.zallalin.wanwan.view.XCRoundRectImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class DynListActivity extends ZallalinFragmentActivity implements
		View.OnClickListener {
	
	Handler uiHandler = new DynListImageHandler(this);
	/**
	 * Every new MapLoadTask gets this as its listener. onCreate must set it before the first
	 * loadDyns call.
	 */
	private MapCallback listCallback;

	WanQuanThemeLayout themeLayout;
	WanQuanListAdapter adapter;
	XListView listView;
	LoadingView loadingView;

	/**
	 * The most recent load task. It is kept so that a new load is skipped while this one is
	 * RUNNING, and so that type 3 can cancel it.
	 */
	private MapLoadTask listTask;
	/**
	 * The page last requested: 1 after a refresh, and incremented before each next-page request.
	 */
	int pageNo = 1;

	private DynRefreshReceiver dynRefreshReceiver;
	private DynDeleteReceiver dynDeleteReceiver;
	/**
	 * Created when the activity is constructed, unlike the other two receivers. Like them, it is
	 * nulled after unregistering so it is unregistered only once.
	 */
	private BroadcastReceiver msgAlertReceiver = new DynListRefreshReceiver(this);
	private RelativeLayout msgNotifyLayout;
	private TextView msgCountText;
	XCRoundRectImageView avatarView;
	ImageLoader imageLoader;

	private MessageDbHelper messageManager;

	/**
	 * Shows the banner only for a signed-in user with at least one unread message, and hides it in
	 * every other case. When it is shown, a value stored for that user is read from the message
	 * database and passed to UserInfoFetchTask.
	 */
	final void refreshUnreadCount() {
		if (UserUtil.currentUser != null) {
			long unreadCount = messageManager.getUnreadCount(UserUtil.currentUser
					.getUserId());
			if (unreadCount > 0) {
				msgNotifyLayout.setVisibility(View.VISIBLE);
				msgCountText.setText(unreadCount + "条新消息");
				String temp = messageManager.getTempExt1(UserUtil.currentUser
						.getUserId());
				// A new thread starts on each call with a non-zero count, so each onResume with
				// unread messages starts one.
				Thread userInfoThread = new Thread(new UserInfoFetchTask(this,
						temp));
				userInfoThread.start();
			} else {
				msgNotifyLayout.setVisibility(View.GONE);
			}
		} else {
			msgNotifyLayout.setVisibility(View.GONE);
		}
	}

	// loadType: 1 refresh, 2 next page, 3 cancel the running load and refresh
	public final void loadDyns(int loadType) {
		// Cancelling and dropping the reference first lets the RUNNING check below pass, so type 3
		// always starts a fresh refresh.
		if (loadType == 3) {
			if (listTask != null)
				listTask.cancel(true);
			listTask = null;
		}
		// While a load is running, this call does nothing and pageNo stays unchanged, so repeated
		// gestures never stack requests.
		if ((listTask == null)
				|| (listTask.getStatus() != AsyncTask.Status.RUNNING)) {
			String url = Constant.homeUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			// Types 1 and 3 restart from page 1 and disable load-more. The adapter keeps its top
			// items through keepTopDyns.
			if ((loadType == 1) || (loadType == 3)) {
				adapter.keepTopDyns();
				listView.m();
				listView.setLoadMoreEnabled(false);
				pageNo = 1;
			} else {
				// Any other type advances the page: after a refresh, pageNo goes from 1 to 2. Only
				// these next-page requests carry unquery=1.
				pageNo = (pageNo + 1);
				params.put("unquery", 1);
			}
			params.put("pageno", pageNo);
			params.put("pagesize", 20);
			// userid is added only when someone is signed in. Anonymous requests go without it.
			if (UserUtil.currentUser != null) {
				params.put("userid", UserUtil.currentUser.getUserId());
			}
			// The parameter map becomes one signed query string. The task receives it together
			// with the url as its two string arguments.
			String param = CommonUtil.buildSignedQuery(params);
			listTask = new MapLoadTask(loadType);
			listTask.setListener(listCallback);
			listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
					url, param });
		}
	}
	private ImageView sendButton;
	@Override
	public void onClick(View v) {
		// Sending and opening messages both need a signed-in user. Without one, a login dialog
		// opens with a different callback class for each button.
		switch (v.getId()) {
		case R.id.title_back_layout:
			onBackPressed();
			break;
		case R.id.title_right_btn:
			 if (UserUtil.currentUser == null) {
				LoginRegUtil.showLoginDialog(this, new DynListLoginCallback(this));
			 }else {
				 MobclickAgent.onEvent(getApplicationContext(), "Wanquan_Send");
				 Intent intent = new Intent(this, AddDynActivity.class);
				 startActivity(intent);
			 }
			break;
		case R.id.dyn_list_msg_notify_layout:
			if (UserUtil.currentUser == null) {
				LoginRegUtil.showLoginDialog(this, new DynListLoginCallbackAlt(this));
			} else {
				MobclickAgent.onEvent(getApplicationContext(), "Message_News");
				Intent intent = new Intent(this, UserInfoZanActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyn_list);
		messageManager = MessageDbHelper.getInstance(this);
		imageLoader = ImageLoaderManager.getInstance().getThumbLoader(this);
		findViewById(R.id.title_back_layout).setOnClickListener(this);
		sendButton = (ImageView) findViewById(R.id.title_right_btn);
		sendButton.setOnClickListener(this);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (XListView) findViewById(R.id.xlist);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadDyns(1);
			}

			@Override
			public void onLoadMore() {
				loadDyns(2);
			}
		});
		// The message banner sits in a separately inflated header view, so its children are found
		// through that header rather than the activity layout.
		View header = LayoutInflater.from(this).inflate(
				R.layout.header_msg_alert, null);
		msgNotifyLayout = (RelativeLayout) header
				.findViewById(R.id.dyn_list_msg_notify_layout);
		avatarView = (XCRoundRectImageView) header
				.findViewById(R.id.dyn_list_msg_avatar);
		avatarView.setColor(Color.parseColor("#404040"));
		msgCountText = (TextView) header.findViewById(R.id.dyn_list_msg_count);
		msgNotifyLayout.setOnClickListener(this);

		View theme = LayoutInflater.from(this).inflate(R.layout.wanquan_theme,
				null);
		themeLayout = (WanQuanThemeLayout) theme
				.findViewById(R.id.wanquan_theme_view);
		// The theme view is added to the list before the message header.
		listView.c(theme);
		listView.c(header);
		adapter = new WanQuanListAdapter(this);
		adapter.disableHeaderAnimation();
		listView.a(adapter);
		listCallback = new DynListDataLoader(this);
		loadDyns(1);

		dynDeleteReceiver = new DynDeleteReceiver(this);
		IntentFilter deleteFilter = new IntentFilter();
		deleteFilter.addAction("com.zallalin.wanwan.activity.action_dyn_delete");
		registerReceiver(dynDeleteReceiver, deleteFilter);

		dynRefreshReceiver = new DynRefreshReceiver(this);
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("com.zallalin.wanwan.dyn.action_refresh_dyn");
		registerReceiver(dynRefreshReceiver, refreshFilter);
		
		IntentFilter alertFilter = new IntentFilter();
		alertFilter.addAction("com.zallalin.wanwan.showmsgalert");
		registerReceiver(msgAlertReceiver, alertFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(loadingView != null){
			loadingView.stopLoading();
		}
		if (dynDeleteReceiver != null) {
			unregisterReceiver(dynDeleteReceiver);
			dynDeleteReceiver = null;
		}
		if (dynRefreshReceiver != null) {
			unregisterReceiver(dynRefreshReceiver);
			dynRefreshReceiver = null;
		}
		if (msgAlertReceiver != null) {
			unregisterReceiver(msgAlertReceiver);
			msgAlertReceiver = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		adapter.releasePlayer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.initPlayer();
		refreshUnreadCount();
	}
}
