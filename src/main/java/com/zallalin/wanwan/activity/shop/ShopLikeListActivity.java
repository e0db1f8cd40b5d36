/*
 * Lists the users who liked an item. onCreate takes the id from the "extra_mid" extra, or from
 * saved state when the extra is empty. It binds the title bar and the XListView with a
 * ShopLikeUserAdapter, then starts a LikeListLoadTask with that id. onDestroy cancels the task,
 * and onSaveInstanceState writes the id back under the same key.
 */
package com.zallalin.wanwan.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.ShopLikeUserAdapter;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 
 * 喜欢某商品的用户列表
 * 
 */
public class ShopLikeListActivity extends ZallalinFragmentActivity implements ScrollPositionCallback{
	private TitleLayout titleLayout;
	
	LoadingView loadingView;
	XListView listView;
	
	/**
	 * Starts at 1 and is reset to 1 just before the first load.
	 */
	int pageIndex = 1;
	List<User> users = new ArrayList<User>();
	ShopLikeUserAdapter userAdapter;
	
	String memberId;
	
	LikeListLoadTask likeTask;
	
	/**
	 * Registered with the title layout in onCreate, so its callback closes the page whatever index
	 * it reports.
	 */
	@Override
	public final void onPositionChanged(int index) {
		this.finish();
	}
	
	private XListView.IXListViewListener loadMoreListener = new LikeListRefreshListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		memberId = getIntent().getStringExtra("extra_mid");
		if (TextUtils.isEmpty(memberId)) {
			if (savedInstanceState != null) {
				memberId = savedInstanceState.getString("extra_mid");
			}
		}
		
		titleLayout = (TitleLayout) findViewById(R.id.titlelayout);
		listView = ((XListView)findViewById(R.id.layout_nearbylist_view));
		loadingView = (LoadingView) findViewById(R.id.layout_loading);
		
		titleLayout.setClickListener(this);
		
		// Loading more is turned off before the listener and adapter are attached.
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		listView.setXListViewListener(loadMoreListener);

		userAdapter = new ShopLikeUserAdapter(this);
		listView.a(userAdapter);
		
		pageIndex = 1;
		likeTask = new LikeListLoadTask(this);
        likeTask.execute(new String[] { memberId });
        
        listView.c(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (likeTask != null) {
			likeTask.cancel(false);
		}
		likeTask = null;
		userAdapter = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The list is refreshed only when rows exist; after onDestroy the adapter is null and this
		// is skipped.
		if (userAdapter != null && userAdapter.getCount() > 0) {
			userAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("extra_mid", memberId);
	}
}
