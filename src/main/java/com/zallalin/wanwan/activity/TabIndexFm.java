/*
 * Shows a feed list that loads in pages through LoadPageTask and plays audio items with one shared
 * MediaPlayer. onActivityCreated binds the list, adapter, handler and listeners and then requests
 * page 1. loadData builds the query from the page counter and the logged-in user and starts the
 * task, whose results go to loadListener. togglePlay starts or stops playback of a URL, and
 * stopPlaying resets the play icon and its animation. When the pager shows index 1, onPause
 * releases the player and onResume recreates it; a static shouldRefresh flag makes the next such
 * resume reload from page 1.
 */
package com.zallalin.wanwan.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.TabFeedAdapter;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.task.LoadPageListener;
import com.zallalin.wanwan.task.LoadPageTask;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.LoginRegUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class TabIndexFm extends Fragment implements OnClickListener {
	/**
	 * Static, so one flag is shared by every instance; when it is true and the pager shows index
	 * 1, onResume clears it and reloads from page 1.
	 */
	public static boolean shouldRefresh = false;
	HomeTabActivity activity;
	XListView listView;
	TabFeedAdapter adapter;
	MediaPlayer mediaPlayer;
	AnimationDrawable animation;
	ImageView playIcon;
	LoadingView loadingView;
	/**
	 * Number of the last requested page: 0 until the first load, set to 1 by a fresh load and
	 * raised by one for each next-page request.
	 */
	int page = 0;
	private String pendingTextA = "";
	private String pendingTextB = "";
	private String pendingTextC = "";
	/**
	 * Passed to the feed adapter in onActivityCreated, so the adapter and this fragment share one
	 * handler instance.
	 */
	public Handler handler = new TabIndexFmHandler(this);
	int retryCount = 0;
	long startTime = 0;
	long endTime = 0;
	PopupWindow popupWindow;
	private ImageView moreButton;
	private LoadPageTask loadTask;
	private LoadPageListener loadListener;

	/**
	 * Clears the retry counter on the given fragment and returns the new value, 0.
	 */
	static int resetRetryCount(TabIndexFm fm) {
		fm.retryCount = 0;
		return 0;
	}

	/**
	 * Resets the retry counter and both timestamps of the given fragment to zero in one call.
	 */
	static void resetCounters(TabIndexFm fm) {
		fm.retryCount = 0;
		fm.startTime = 0L;
		fm.endTime = 0L;
	}

	/**
	 * Views and the adapter are bound here before loadData(1) runs, because loadData clears the
	 * adapter and works on the list view.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (HomeTabActivity) getActivity();
		shouldRefresh = false;
		moreButton = (ImageView) getView().findViewById(R.id.tab_index_more);
		moreButton.setOnClickListener(this);
		loadingView = (LoadingView)getView().findViewById(R.id.loading_view);
		getView().findViewById(R.id.tab_index_notice_container).setOnTouchListener(touchListener);
		listView = (XListView)getView().findViewById(R.id.list_index);
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.g();

		listView.setXListViewListener(new TabIndexFmRefreshListener(this));

		adapter = new TabFeedAdapter(activity, handler);
		listView.a(adapter);
		loadListener = new TabIndexFmLoadListener(this);
		loadData(1);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.tab_index_more:
				// Without a logged-in user no popup is built; the login dialog gets a callback
				// that holds this fragment.
				if (UserUtil.currentUser == null) {
					LoginRegUtil.showLoginDialog(activity, new TabIndexFmLoginCallback(this));
				} else {
					MobclickAgent.onEvent(activity.getApplicationContext(), "Home002");
					// A fresh popup is inflated on every tap, and its two items get listeners that
					// hold this fragment.
					View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_feed_window, null);
					popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
					// Outside touches dismiss the popup; the platform honours setOutsideTouchable
					// only when a background drawable is set.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					TextView myFeedItem = (TextView)contentView.findViewById(R.id.tab_index_popup_my);
					TextView friendItem = (TextView)contentView.findViewById(R.id.tab_index_popup_friend);
					myFeedItem.setOnClickListener(new TabIndexFmFirstItemClickListener(this));
					friendItem.setOnClickListener(new TabIndexFmSecondItemClickListener(this));
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {
						popupWindow.showAsDropDown(v);
					}
				}
				break;
		}
	}

	public void onPause() {
		super.onPause();
		// Audio is stopped and the player released only when the pager's current index is 1; any
		// exception on the way is caught and dropped.
		if ( 1 == activity.pager.getCurrentIndex() ) {
		      try{
		    	  stopPlaying();
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
		      }catch(Exception e){
		      }
	    }
	}

	public void onResume() {
		super.onResume();
        if ( 1 == activity.pager.getCurrentIndex() ) {
        	if (shouldRefresh) {
        		shouldRefresh = false;
        		loadData(1);
        	}
    		// The player released in onPause is recreated here, and togglePlay also creates it
    		// when it is still missing.
    		if(mediaPlayer == null){
    			mediaPlayer = new MediaPlayer();
    		}
    	}
	}

	/**
	 * 停止动画
	 */
	public final void stopPlaying(){
		// Leaves the MediaPlayer alone: it stops the animation only while it runs and puts the
		// audio_index image back on the last play icon.
		if (animation!=null && animation.isRunning()) {
			animation.stop();
		}
		if (playIcon != null) {
			playIcon.setImageResource(R.drawable.audio_index);
		}
	}

	/**
	 * requestType 1 reloads from page 1, 3 first cancels any running task and then reloads from
	 * page 1, and any other value asks for the next page with an extra unquery=1 parameter. A call
	 * made while a task is still running is dropped, except for type 3. Example: after page 1 has
	 * loaded, loadData(2) raises page to 2 and sends pageno=2, pagesize=20.
	 */
	public final void loadData(int requestType) {
		if ( requestType == 3) {
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
		}
		if (loadTask == null ||  loadTask.getStatus() != Status.RUNNING) {
			String url = Constant.URL_INDEX_LIST;
			Map<String, Object> map = new HashMap<String, Object>();
			if (requestType == 1 || requestType == 3) {
				adapter.clear();
				listView.m();
				listView.setLoadMoreEnabled(false);
				page = 1;
			} else {
				page++;
				map.put("unquery", 1);
			}
			map.put("pageno", page);
			map.put("pagesize", 20);
			// The user id is sent only when someone is logged in.
			if (UserUtil.currentUser != null) {
				map.put("userid",  UserUtil.currentUser.getUserId());
			}
			String query = CommonUtil.buildParams(map);
			// Results go to loadListener, built in onActivityCreated; the thread pool executor
			// lets this task run alongside other AsyncTasks instead of queuing behind them.
			loadTask = new LoadPageTask(requestType);
			loadTask.setListener(loadListener);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, query });
		}
	}

	/**
	 * 改变播放器在发现列表中元素的动画
	 * @param url
	 */
	public final void togglePlay(String url){
		// One player serves every item: a tap while something plays stops it and resets the icon;
		// otherwise the player is reset, given the new URL and prepared in the background, with
		// prepared and completion listeners that hold this fragment. Any exception is caught and
		// dropped.
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				stopPlaying();
			} else {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new TabIndexFmPreparedListener(this));
				mediaPlayer.setOnCompletionListener(new TabIndexFmCompletionListener(this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Releases the loading view and the player; the player may already be null if onPause released
	 * it.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (loadingView != null) {
			loadingView.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private TabIndexFmTouchListener touchListener = new TabIndexFmTouchListener(this);
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabindex, container, false);
	}
}
