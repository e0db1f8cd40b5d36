package com.zallalin.wanwan.activity;

import android.view.View;

import com.zallalin.wanwan.task.LoadPageListener;

import java.util.Map;

/**
 * The feed page loads: the loading view shows while the list is empty; a fresh load (index 1 or 3)
 * replaces the feed, a next page appends; load-more stays on while pages come.
 */
final class TabIndexFmLoadListener implements LoadPageListener {

	final TabIndexFm fragment;

	TabIndexFmLoadListener(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		if (fragment.adapter.getCount() == 0 && fragment.loadingView != null) {
			fragment.loadingView.setVisibility(View.VISIBLE);
			fragment.loadingView.showLoading("努力加载中...");
		}
	}

	@Override
	public final void onMapLoaded(int index, Map<String, Object> map) {
		if (fragment.activity == null) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (fragment.loadingView != null) {
			fragment.loadingView.stopLoading();
			fragment.loadingView.setVisibility(View.GONE);
		}
		if (map == null) {
			return;
		}
		if (index == 1 || index == 3) {
			fragment.adapter.setData(map);
		} else {
			fragment.adapter.addData(map);
		}
		fragment.listView.setLoadMoreEnabled(true);
	}
}
