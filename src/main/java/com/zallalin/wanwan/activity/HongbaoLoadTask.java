/*
 * Loads one page of the hongbao list in the background and applies it on the UI thread. Page 1
 * replaces the adapter's list and later pages are appended to it. A cancelled task leaves the UI
 * untouched.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.api.HongbaoApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

/**
 * 控制类加载数据
 * 
 */
final class HongbaoLoadTask extends AsyncTask {
	final HongbaoZhushouActivity activity;
	private int page;

	public HongbaoLoadTask(HongbaoZhushouActivity activity, int pageNo) {
		this.activity = activity;
		page = pageNo;
	}

	/**
	 * 后台运行的方法
	 */
	protected final Object doInBackground(Object... params) {
		String pageStr = new StringBuilder(String.valueOf(page)).toString();
		return HongbaoApi.getHongbaoList(pageStr);
	}

	/**
	 * 在ui线程中执行
	 */
	protected final void onPostExecute(Object data) {
		List list = (List) data;
		super.onPostExecute(list);
		if (isCancelled()) {
			return;
		}
		activity.listView.onRefreshComplete();
		activity.loadingView.stopLoading();
		activity.loadingView.setVisibility(View.GONE);
		if (list != null) {
			// A page of 20 or more items enables pull-up loading as well as refresh. A short page,
			// such as 7 items, allows only pull-from-start refresh.
			if (list.size() >= 20) {
				activity.listView.setMode(Mode.BOTH);
			} else {
				activity.listView.setMode(Mode.PULL_FROM_START);
			}
			if (this.page == 1) {
				activity.adapter.setHongbaoList(list);
			} else {
				activity.adapter.addHongbaoList(list);
			}
		} else if (page == 1) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingView.stopLoading();
			activity.loadingView.showMessage("暂无数据");
			activity.listView.setVisibility(View.GONE);
		}
	}

}
