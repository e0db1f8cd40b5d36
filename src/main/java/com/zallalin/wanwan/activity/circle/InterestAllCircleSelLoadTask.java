/*
 * Loads a page of circles in the background for the circle picker and applies it on the main
 * thread, incrementing the activity's page counter whenever a non-null list comes back. A loadType
 * of 1 replaces the picker adapter's items; any other value calls appendItems.
 */
package com.zallalin.wanwan.activity.circle;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.InterestCircleApi;
import com.zallalin.wanwan.bean.interest.InterestCircleDetail;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

/**
 * 
 * 返回社区列表
 *
 */
final class InterestAllCircleSelLoadTask extends AsyncTask<String, Void, List<InterestCircleDetail>> {
	private int loadType;
	final InterestAllCircleSelActivity activity;
	public InterestAllCircleSelLoadTask(InterestAllCircleSelActivity activity, int loadType) {
		super();
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	protected List<InterestCircleDetail> doInBackground(String... params) {
		return InterestCircleApi.queryCircleList(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(List<InterestCircleDetail> result) {
		super.onPostExecute(result);
		// Everything below is skipped once the picker is finishing.
		if (!activity.isFinishing()) {
			if (activity.listView != null) {
				activity.listView.onRefreshComplete();
			}
			// Only page 1 can show the empty message; a null or empty later page leaves the rows
			// already loaded on screen.
			if (activity.page == 1 && (result == null || result.size() == 0)) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.stopLoading();
				activity.loadingView.showMessage("暂无圈子");
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.loadingView.stopLoading();
				activity.loadingView.setVisibility(View.GONE);
			}
			if (result != null) {
				activity.page++;
				// For example, 20 results enable both pull directions, while 7 results allow
				// pull-down refresh only.
				if (result.size() >= 20) {
					activity.listView.setMode(Mode.BOTH);
				} else {
					activity.listView.setMode(Mode.PULL_FROM_START);
				}
				if (loadType == 1) {
					activity.adapter.setItems(result);
				} else {
					activity.adapter.appendItems(result);
				}
			}
		}
	}
}
