/*
 * Shows a merchant's recommended goods in a list whose load-more is turned off. onCreate reads the
 * merchant id from the intent or the saved bundle, attaches a ShopRecommendListAdapter and starts
 * LoadRecommendTask for page 1. Any title-bar callback closes the screen, and onDestroy cancels
 * the task and drops the adapter.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.ShopRecommendListAdapter;
import com.zallalin.wanwan.bean.shop.Goods;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class ShopRecommendListActivity extends ZallalinFragmentActivity implements ScrollPositionCallback {

	XListView listView;
	String merchantId;
	private TitleLayout titleLayout;
	ShopRecommendListAdapter adapter;
	LoadingView loadingView;
	/**
	 * The page counter starts at 1 and is set to 1 again just before the first load.
	 */
	int pageIndex = 1;
	List<Goods> goods = new ArrayList<Goods>();
	LoadRecommendTask recommendTask;
	private static final String EXTRA_MID = "extra_mid";
	private XListView.IXListViewListener scrollListener = new RecommendRefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_list);

		merchantId = getIntent().getStringExtra(EXTRA_MID);

		// The saved bundle is used only when the intent gives no merchant id, which covers
		// recreation after the activity was killed.
		if (TextUtils.isEmpty(merchantId) && savedInstanceState != null) {
			merchantId = savedInstanceState.getString(EXTRA_MID);
		}
		
		titleLayout = (TitleLayout) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.shop_list);
		loadingView = (LoadingView) findViewById(R.id.loading);

		titleLayout.setCallback(this);
		
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		// The refresh listener is created with this activity, so it can reach the list and the
		// task fields.
		listView.setXListViewListener(scrollListener);
		adapter = new ShopRecommendListAdapter(this);

		listView.a(adapter);
		
		pageIndex = 1;
		recommendTask = new LoadRecommendTask(this);
		// The task is created with this activity and no arguments, so it reads merchantId and
		// pageIndex from the fields set above.
		recommendTask.execute(new Void[0]);
		listView.c(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EXTRA_MID, merchantId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with false does not interrupt a running thread, and clearing the field and
		// the adapter drops the references held here.
		if (recommendTask != null) {
			recommendTask.cancel(false);
		}
		recommendTask = null;
		adapter = null;
	}

	@Override
	public final void onPositionChanged(int index) {
		// Every callback position closes this screen, unlike the order screen, which reacts only
		// to index 0.
		finish();
	}

}
