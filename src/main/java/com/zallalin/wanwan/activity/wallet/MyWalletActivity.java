/*
 * Wallet home screen with balance and record views. It loads pages of draw records and opens the
 * bank and withdrawal screens with the loaded result. loadPage(1) starts over at page one and also
 * starts a WalletLoadThread, while any other tag asks for the next page. Pull-down calls
 * loadPage(1) and pull-up calls loadPage(2). A receiver for "broadcast_user_do_draw" is registered
 * in onCreate and removed in onDestroy.
 */
package com.zallalin.wanwan.activity.wallet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.NoScrollListView;
import com.beldedor.wanwan.shanghu.adapter.MeIncomeFm2Adapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MyWalletActivity extends ZallalinFragmentActivity implements View.OnClickListener, OnRefreshListener2<ScrollView> {

	
	/**
	 * Only one list request runs at a time, because loadPage checks this task's status first.
	 */
	private WalletListTask loadTask;
	String pageTitle,pageSubtitle;
	/**
	 * The page of records last requested. It starts at 1 and grows by one with each next-page
	 * load.
	 */
	private int pageNo = 1;
	TextView balanceText;	
	TextView incomeText;
	
	TextView drawnText;
	PullToRefreshScrollView refreshLayout;
	/**
	 * Formats amounts with two decimals, so 12.5 becomes "12.50" and 0.5 becomes "0.50".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("#0.00");
	MeIncomeFm2Adapter recordAdapter;
	NoScrollListView recordList;
	/**
	 * The bank and withdraw taps do nothing while this is null.
	 */
	BaseHttpResult result;
	Handler handler = new WalletInfoHandler(this);
	private WalletRefreshReceiver refreshReceiver;
	public final void loadPage(int tag) {
		
		// With no logged-in user, or while a list request is still running, the call returns early
		// and leaves pageNo unchanged.
		if(UserUtil.currentUser == null){
			return;
		}
		if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING){
			return;
		}
		String url = Constant.myDrawUrl;
		Map<String, Object> args = new HashMap<String, Object>();
		// Tag 1 starts over, so after pages 1 to 3 a pull-down sets pageNo back to 1.
		if (tag == 1) {
			pageNo = 1;
			new WalletLoadThread(this).start();
		} else {
			// Any other tag moves forward, so from page 2 the next request asks for page 3.
			pageNo++;
		}
		args.put("auserid", UserUtil.currentUser.getUserId());
		args.put("pageno", pageNo);
		args.put("pagesize",20);
		// The user id, page number and page size of 20 are turned into a signed query string.
		String query = CommonUtil.buildSignedQuery(args);
		loadTask = new WalletListTask(this,tag);
		// The thread pool executor lets this task run alongside other AsyncTasks instead of
		// queuing behind them on the serial executor.
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, query);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.title_back_btn) {
			onBackPressed();
		}else if(id==R.id.zallalin_wallet_draw_bt) {
			if (result!= null) {
				Intent intent = new Intent();
				intent.setClass(this, BankDrawActivity.class);
				// The same result goes to both screens under "extra_obj", and each reads it in
				// onCreate.
				intent.putExtra("extra_obj", result);
				startActivity(intent);
			}
		}else if(id==R.id.zallalin_my_wallet_bankcard_bankname_tv) {
			if (result != null) {
				Intent intent = new Intent();
				intent.setClass(this, BankActivity.class);
				intent.putExtra("extra_obj", result);
				startActivity(intent);
			}
			
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_wallet);
		balanceText = (TextView) findViewById(R.id.frag_me_wallet_money_tv);
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.frag_me_wallet_refresh_layout);
		recordList = (NoScrollListView) findViewById(R.id.frag_me_wallet_record_list);
		drawnText = (TextView) findViewById(R.id.frag_me_wallet_drawn_tv);
		incomeText = (TextView) findViewById(R.id.frag_me_wallet_income_tv);
		
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		findViewById(R.id.zallalin_wallet_draw_bt).setOnClickListener(this);
		findViewById(R.id.zallalin_my_wallet_bankcard_bankname_tv).setOnClickListener(this);
		recordAdapter = new MeIncomeFm2Adapter(this);
		recordList.setAdapter(recordAdapter);
		// Only pulling from the top is enabled here.
		refreshLayout.setMode(Mode.PULL_FROM_START);
		refreshLayout.setOnRefreshListener(this);
		loadPage(1);
		// The receiver is registered once; onDestroy unregisters it and clears the field.
		if (refreshReceiver == null) {
			refreshReceiver = new WalletRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_user_do_draw");
			registerReceiver(refreshReceiver, filter);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver!=null) {
			unregisterReceiver(refreshReceiver);
		}
		refreshReceiver = null;
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		loadPage(2);
	}

}
