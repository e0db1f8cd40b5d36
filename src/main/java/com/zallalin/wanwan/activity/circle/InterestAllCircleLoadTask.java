/*
 * Fetches one page of circles off the main thread and applies it to InterestAllCircleActivity's
 * list, moving that activity's shared page counter on. The two params go unchanged to
 * InterestCircleApi.queryCircleList. A loadType of 1 replaces the adapter's items; any other value
 * appends them.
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
final class InterestAllCircleLoadTask extends AsyncTask<String, Void, List<InterestCircleDetail>> {
	private int loadType;
	final InterestAllCircleActivity activity;
	
	public InterestAllCircleLoadTask(InterestAllCircleActivity activity, int loadType) {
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
		// No UI work is done if the activity is closing by the time the result arrives.
		if (!activity.isFinishing()) {
			if (activity.listView != null) {
				activity.listView.onRefreshComplete();
			}
			// An empty or failed first page shows the 暂无圈子 message in place of the list; an empty
			// later page only hides the loading view.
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
				// A page of 20 or more turns on pull-up loading as well as pull-down; a shorter
				// page leaves only pull-down refresh.
				if (result.size() >= 20) {
					activity.listView.setMode(Mode.BOTH);
				} else {
					activity.listView.setMode(Mode.PULL_FROM_START);
				}
				if (loadType == 1) {
					activity.circleAdapter.setItems(result);
				} else {
					activity.circleAdapter.addItems(result);
				}
			}
		}
	}
}
