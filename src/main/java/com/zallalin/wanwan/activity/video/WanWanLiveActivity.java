/*
 * Shows a pull-to-refresh list of videos fetched through LiveListLoadTask, 20 per page, where
 * pull-down reloads from page 1 and pull-up requests the current pageNo. The adapter reports play
 * and full-screen changes through onPlayStateChanged. That method switches the window between
 * portrait and landscape full screen and scrolls the playing row to the top. While the requested
 * orientation is landscape, vertical drags are swallowed before they reach the list.
 */
package com.zallalin.wanwan.activity.video;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.video.OnPlayStateListener;
import com.zallalin.wanwan.adapter.video.WanWanLiveAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class WanWanLiveActivity extends ZallalinFragmentActivity implements View.OnClickListener,
														  					  OnPlayStateListener,
														  					  OnRefreshListener2<ListView> {
	/**视频列表的适配器*/
	WanWanLiveAdapter adapter;
	/**视频列表，在布局xml中定义的*/
	PullToRefreshListView listView;
	/**视频列表,从上面的列表中获得*/
	ListView refreshableListView;
	/**标题文字*/
	private TextView headerView;
	/**蛙蛙版块的页数*/
	int pageNo = 1;
	/**进度条*/
	LoadingView loadingView;
	/**是否显示全屏播放的状态*/
	private boolean fullScreen;
	/**横屏时手指按下的纵坐标*/
	private int touchStartY;
	
	/**
	 * The latest list request; loadPage replaces it and onDestroy cancels it.
	 */
	private LiveListLoadTask loadTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wwmainpage_rec);
		findViewById(R.id.back).setOnClickListener(this);
		//蛙蛙版块的标题文字
		headerView = (TextView) findViewById(R.id.tv_title);
		loadingView = (LoadingView) findViewById(R.id.message);
		//视频列表，在布局xml中定义的
		listView = (PullToRefreshListView) findViewById(R.id.listview_wwm);
		//获得个人蛙蛙的adapter
		adapter = new WanWanLiveAdapter(this);
		//获得list视图
		refreshableListView = listView.getRefreshableView();
		adapter.setListener(this);
		//注册刷新监听
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		//设置 PullToRefreshBase下拉刷新和上拉刷新方式 ，PullToRefreshBase.Mode.BOTH：两种方式都支持
		listView.setMode(Mode.BOTH);
		//首次触发刷新。
		loadPage(1);
	}
	
	private void loadPage(int type) {
		// A new request is skipped while the previous one is RUNNING, so a pull-up during a
		// pull-down load is dropped.
		if (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			
			String url = Constant.listVideoUrl;
			Map<String, Object> data = new HashMap<String, Object>();
			// Type 1 restarts from the first page; type 0 keeps pageNo as it is, because this
			// method never advances it.
			if (type == 1) {
				pageNo = 1;
			}
			
			data.put("pageno", pageNo);
			data.put("pagesize", 20);
			
			// Page number and page size are turned into the request parameters by
			// CommonUtil.buildSignedQuery and handed to the task with the URL.
			String params = CommonUtil.buildSignedQuery(data);
			loadTask = new LiveListLoadTask(this, type);
			// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
			// queuing behind them on the serial default executor.
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, params);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingView != null) {
			loadingView.stopLoading();
		}
		
		if (loadTask != null) {
			//停止异步线程处理数据
			loadTask.cancel(true);
			loadTask = null;
		}
	}
	
	/**
	 * Full screen hides the status bar, requests landscape and hides the title; leaving it
	 * reverses all three.
	 */
	private void setFullScreen(boolean full) {
		if (full) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			headerView.setVisibility(View.GONE);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			headerView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		// In full screen, back only returns to portrait and stops the adapter's playback; it does
		// not leave the screen.
		if (fullScreen) {
			setFullScreen(false);
			if (adapter != null) {
				adapter.stopPlayback();
			}
		} else {
			super.onBackPressed();
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onPlayStateChanged(int index, boolean isFullScreen) {
		// The flag is recorded first so onBackPressed knows whether back should leave full screen.
		fullScreen = isFullScreen;
		setFullScreen(isFullScreen);
		if (refreshableListView != null) {
			// Posted rather than run at once, so the scroll runs after the UI-thread work already
			// queued.
			refreshableListView.post(new ScrollToPositionTask(this, index));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Compares the requested orientation, as set by setFullScreen, not the device's current
		// one.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				touchStartY = (int)ev.getY();
			}
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int y = (int) ev.getY();
				// Example: after a down at y=400, a move to y=415 differs by 15 > 10 and returns
				// true without dispatching, so the list does not scroll; a move to y=405 is passed
				// on.
				if (Math.abs(touchStartY - y) > 10) {
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(1);
	}
	//上拉刷新
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPage(0);		
	}
}
