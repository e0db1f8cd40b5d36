/*
 * Fetches a product list for the fragment in the background from two string arguments and applies
 * it on the UI thread. Page 1 replaces the adapter's products and later pages are appended; a null
 * result only stops the refresh or load-more indicator.
 */
package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

/**
 * 加载列表数据
 * 
 */
public final class MoreBarLoadTask extends AsyncTask {
	final MoreBarFm fragment;
	private int page = 1;

	public MoreBarLoadTask(MoreBarFm fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	protected final Object doInBackground(Object... params) {
		// The varargs array is cast to String[] and its first two elements are read. The caller
		// must therefore pass an actual String array of at least two elements.
		String[] args = (String[]) params;
		return CommonUtil.fetchProductList(args[0], args[1]);
	}

	/*
	 * 在ui线程中执行
	 */
	protected final void onPostExecute(Object data) {
		List brands = (List) data;
		// Page 1 calls stopRefresh() and later pages call stopLoadMore().
		if (this.page == 1) {
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		if (brands != null) {
			// Load-more stays enabled only after a full page of 20 or more items; 19 items turns
			// it off.
			if (brands.size() >= 20) {
				fragment.listView.setLoadMoreEnabled(true);
			} else {
				fragment.listView.setLoadMoreEnabled(false);
			}
			if (page == 1) {
				fragment.listAdapter.setProducts(brands);
				fragment.listAdapter.notifyDataSetChanged();
			} else {
				fragment.listAdapter.addProducts(brands);
				fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
