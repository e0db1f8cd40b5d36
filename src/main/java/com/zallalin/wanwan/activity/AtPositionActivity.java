/*
 * Shows a pull-to-refresh list of addresses near the signed-in user and returns the chosen one to
 * the caller. onCreate wires the list and adapter and calls loadPage(1). loadPage builds a signed
 * query from the user id, page and the longitude and latitude stored in the "user" preferences,
 * then runs it on a PositionSearchTask. Refresh calls loadPage(1) and load-more calls loadPage(2).
 * onBackPressed reads the adapter's selected position and returns the matching district, or "-1",
 * with result code 30.
 */
package com.zallalin.wanwan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.adapter.AddressAdapter2;
import com.zallalin.wanwan.bean.Address;
import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;
import com.zallalin.wanwan.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

/**
 * 选择地理位置
 */
public class AtPositionActivity extends ZallalinFragmentActivity implements View.OnClickListener, XListView.IXListViewListener {

	XListView listView;
	AddressAdapter2 adapter;
	private String currentAddress;

	SharedPreferences prefs;

	/**
	 * Page sent with each request: a refresh resets it to 1 and each load-more adds one before the
	 * request is built.
	 */
	int page = 1;

	/**
	 * 加载列表数据
	 * 
	 * @param loadType 1 为刷新，其他为加载更多
	 */
	private void loadPage(final int loadType) {
		// While an earlier task is still running the call returns before page is touched, so an
		// ignored load-more does not advance the counter.
		if (null != loadTask) {
			if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
		}
		if (loadType == 1) {
			page = 1;
		} else {
			page++;
		}
		// Nothing is fetched without a current user.
		if (null != UserUtil.currentUser) {
			String url = Constant.dynAddressUrl;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", UserUtil.currentUser.getUserId());
			// 页码
			params.put("page", page);
			// 经度
			params.put("longitude", prefs.getString("longitude", ""));
			// 纬度
			params.put("latitude", prefs.getString("latitude", ""));
			String query = CommonUtil.buildSignedQuery(params);
			// A new task is built per request because an AsyncTask can execute only once; the
			// thread-pool executor lets it run alongside other tasks, and the URL and signed query
			// are passed as its two string arguments.
			loadTask = new PositionSearchTask(this, loadType, page);
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url, query });
		}
	}

	/**
	 * 加载位置的任务
	 */
	PositionSearchTask loadTask = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_position_back: {
			onBackPressed();
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_position);
		/** 全局参数 */
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		findViewById(R.id.btn_position_back).setOnClickListener(this);

		// 获取参数
		Intent intent = getIntent();
		currentAddress = intent.getStringExtra("currAddress");// 当前已经选择的地址

		listView = (XListView) findViewById(R.id.position_list);
		listView.setLoadMoreEnabled(false);
		listView.c(false);
		listView.setXListViewListener(this);
		listView.g();

		adapter = new AddressAdapter2(AtPositionActivity.this, currentAddress, true);

		listView.a(adapter);
		AddressSelectListener listener = new AddressSelectListener(this);
		listView.a(listener);

		loadPage(1);
	}

	@Override
	public final void onRefresh() {// 下拉刷新
		loadPage(1);
	}

	@Override
	public final void onLoadMore() {// 上拉加载
		loadPage(2);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		try {
			if (null != adapter) {
				// Selected position 0 is returned as "-1", the same value used when no address is
				// found.
				if (adapter.selectedPosition == 0) {
					Intent intent = new Intent(AtPositionActivity.this, AddDynActivity.class);
					intent.putExtra("currAddress", "-1");
					AtPositionActivity.this.setResult(30, intent);
					AtPositionActivity.this.finish();
				} else if (adapter.getCount() > 0) {
					// Adapter index is the selected position minus one, clamped to the last item;
					// e.g. position 5 with 3 items gives index 2, while position 1 gives index 0
					// and so keeps "-1". When the list is empty and position is not 0, neither
					// branch runs and the activity stays open.
					int index = adapter.selectedPosition - 1;
					if (index >= adapter.getCount()) {
						index = adapter.getCount() - 1;
					}

					String addressStr = "-1";
					if (index > 0) {
						Address address = adapter.getAddress(index);
						if (null != address) {
							addressStr = address.getDistrict();
						}
					}

					Intent intent = new Intent(AtPositionActivity.this, AddDynActivity.class);
					intent.putExtra("currAddress", addressStr);
					AtPositionActivity.this.setResult(30, intent);
					AtPositionActivity.this.finish();
				}
			}
		} catch (Exception e) {
			// On any exception the default back behaviour runs and no result is set.
			e.printStackTrace();
			super.onBackPressed();
		}
	}
}
