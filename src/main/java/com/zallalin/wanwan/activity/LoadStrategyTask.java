/*
 * Fetches one page of guides off the UI thread, using the preferences' city id and coordinates and
 * the starting intent's btid, then updates the list on the UI thread. The activity's pageIndex is
 * both the requested page and the cursor, so a failed or empty load asks for the same page next
 * time.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HomeApi;
import com.zallalin.wanwan.bean.Home;
import com.zallalin.wanwan.bean.Strategy;

import java.util.List;

/**
 * Loads one page of guides (HomeApi.getHomeByBtid, Constant.getVeroneDataUrl) for the chosen
 * city and location; page 1 replaces the list, later pages append, and the page advances only
 * after a load that brought items.
 */
final class LoadStrategyTask extends AsyncTask {

	final ZallalinStrategyActivity activity;

	LoadStrategyTask(ZallalinStrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String cityId = activity.preferences.getString("selectedCityid", "");
		String lat = activity.preferences.getString("latitude", "");
		String lng = activity.preferences.getString("longitude", "");
		return HomeApi.getHomeByBtid(activity.getIntent().getStringExtra("btid"), cityId, lat, lng,
				String.valueOf(activity.pageIndex));
	}

	@Override
	protected final void onPostExecute(Object result) {
		Home home = (Home) result;
		super.onPostExecute(home);
		if (isCancelled()) {
			return;
		}
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		List<Strategy> list = home == null ? null : home.getStrategyList();
		if (activity.loadingView != null) {
			// Only an empty first page keeps the loading view, with 网络异常 for a null answer and
			// 暂无内容 for an empty list; an empty page 3, for example, just hides it.
			if (activity.pageIndex == 1 && (list == null || list.size() == 0)) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.setMessage(home == null ? "网络异常" : "暂无内容");
				activity.loadingView.stopLoading();
			} else {
				activity.loadingView.stopLoading();
				activity.loadingView.setVisibility(View.GONE);
			}
		}
		if (list == null || list.size() == 0) {
			return;
		}
		if (activity.pageIndex == 1) {
			activity.adapter.setStrategies(list);
		} else {
			activity.adapter.appendStrategies(list);
		}
		activity.pageIndex++;
	}
}
