package com.zallalin.wanwan.activity;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.Product;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.List;

/**
 * Loads one page of the list: params are the URL and the encoded parameters. Request type 1
 * replaces the list, any other appends.
 */
final class NewLoadTask extends AsyncTask<String, Void, List<Product>> {

	final TabIndexNewFm fragment;
	private final int requestType;

	NewLoadTask(TabIndexNewFm fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	protected final List<Product> doInBackground(String... params) {
		return CommonUtil.fetchProductList(params[0], params[1]);
	}

	@Override
	protected final void onPostExecute(List<Product> products) {
		super.onPostExecute(products);
		if (isCancelled() || fragment.activity == null) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (requestType == 1) {
			fragment.adapter.setProducts(products);
		} else if (products != null) {
			fragment.adapter.appendProducts(products);
		}
	}
}
