/*
 * Lists the shops that apply to the id mid, which comes from the intent or, if that is empty, from
 * saved state. onCreate configures the XListView with load-more disabled, attaches a
 * ShopDetailListAdapter and a ShopDetailRefreshListener, resets page to 1 and starts a
 * ShopDetailLoadTask. The list, page, mid and adapter are package-visible state that other classes
 * in this package can reach. onDestroy cancels the task.
 */
package com.zallalin.wanwan.activity.shop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.adapter.shop.ShopDetailListAdapter;
import com.zallalin.wanwan.bean.shop.BarDetail;
import com.zallalin.wanwan.view.LoadingView;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class ShopDetailListActivity extends ZallalinFragmentActivity implements ScrollPositionCallback {
	SharedPreferences userPrefs;
	private TitleLayout titleLayout;

	LoadingView loadingView;
	XListView listView;
	ShopDetailLoadTask loadTask;
	ShopDetailListAdapter adapter;

	String mid;
	/**
	 * Starts at 1 and is set back to 1 just before the first load.
	 */
	int page = 1;// 页码
	List<BarDetail> barDetails = new ArrayList<BarDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list);
		mid = getIntent().getStringExtra("extra_mid");
		if (TextUtils.isEmpty(mid) && savedInstanceState != null) {
			mid = savedInstanceState.getString("extra_mid");
		}
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		titleLayout = (TitleLayout) findViewById(R.id.darktitlebar);
		loadingView = (LoadingView) findViewById(R.id.loading_progress_layout);
		listView = (XListView) findViewById(R.id.notes_list_view);
		titleLayout.setTitle("适用店铺");
		titleLayout.setClickListener(this);

		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.g();
		listView.setXListViewListener(scrollListener);
		adapter = new ShopDetailListAdapter(ShopDetailListActivity.this);
		listView.a(adapter);
		page = 1;

		loadTask = new ShopDetailLoadTask(ShopDetailListActivity.this);
		loadTask.execute(new Void[0]);
		listView.c(true);

	}

	/**
	 * Field initialisers run before onCreate, so this listener already exists when onCreate passes
	 * it to setXListViewListener.
	 */
	private XListView.IXListViewListener scrollListener = new ShopDetailRefreshListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(false);
		}
		// After cancelling, the task and adapter references are dropped so this destroyed activity
		// no longer holds them.
		loadTask = null;
		adapter = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("extra_mid", mid);
	}

	@Override
	public final void onPositionChanged(int which) {
		// Every title-bar position closes the screen, whatever its value.
		finish();
	}
}
