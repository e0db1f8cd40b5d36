/*
 * Lists the current user's favourites page by page, 20 at a time, through a FavoriteListLoader
 * AsyncTask that posts to the getPopListUrl endpoint. onResume and pull-to-refresh load page 1,
 * and load-more asks for the next page. Only one load runs at a time, and onDestroy cancels it. A
 * popup window built here is shared with MyLikeAdapter, and postRequest removes a favourite on a
 * separate thread.
 */
package com.zallalin.wanwan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.MyLikeAdapter;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.LoadingView;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

public class MyLikeActivity extends ZallalinFragmentActivity implements
		OnClickListener, XListView.IXListViewListener {

	XListView listView;
	MyLikeAdapter adapter;
	LoadingView loadingView;
	BaseHttpResult result;
	/**
	 * Starts at 1. loadPage resets it to 1 for tag 1 and otherwise increments it.
	 */
	int pageNo = 1;
	PopupWindow popupWindow;
	Handler handler = new LikeHandler(MyLikeActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylike);
		View contentView = LayoutInflater.from(this).inflate(R.layout.activity_dialog, null);
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        
        Button bt1 = (Button)contentView.findViewById(R.id.item_popupwindow_cancel);
        bt1.setOnClickListener(new LikeItemClickListener(MyLikeActivity.this));
        
		findViewById(R.id.back).setOnClickListener(this);
		loadingView = (LoadingView) findViewById(R.id.pb_loading);
		listView = (XListView) findViewById(R.id.xListView);
		// Load-more starts disabled.
		listView.setLoadMoreEnabled(false);
		listView.c(true);
		listView.setXListViewListener(this);
		listView.g();

		adapter = new MyLikeAdapter(this,popupWindow);
		listView.a(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, so changes made on other screens appear.
		loadPage(1);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	private FavoriteListLoader loadTask;
	
	private void loadPage(int tag) {
		if (UserUtil.currentUser == null) {return;}
		// A load already running makes this call return before pageNo changes, so the page number
		// is not skipped.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		String loadUrl = Constant.getPopListUrl;
		Map<String, Object> loadParams = new HashMap<>();
		// Tag 1 means the first page and any other tag means the next one; from pageNo 3, a
		// load-more asks for 4.
		if(tag==1){
			pageNo = 1;
		}else{
			pageNo++;
		}
		loadParams.put("userid", UserUtil.currentUser.getUserId());
		loadParams.put("pageno", pageNo);
		loadParams.put("pagesize", 20);
		// The user id, page number and page size are turned into a signed query string.
		String param = CommonUtil.buildSignedQuery(loadParams);
		loadTask = new FavoriteListLoader(MyLikeActivity.this, tag);
		// Runs on the thread-pool executor with the URL and the query as its two arguments.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { loadUrl, param });
	}
	
	public final void postRequest(final String favid,final String popshareid,final int i){
		// The removal runs on its own thread with the share id, the list position and the
		// favourite id.
		new Thread(new FavoriteRemover(MyLikeActivity.this ,popshareid ,i ,favid)).start();
	}

	@Override
	public final void onRefresh() {
		loadPage(1);
	}

	@Override
	public final void onLoadMore() {
		loadPage(2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(loadingView!=null){
			loadingView.stopLoading();
		}
		// Cancels an unfinished load with interruption and drops the reference.
		if(loadTask!=null){loadTask.cancel(true);loadTask = null;}
	}
}
