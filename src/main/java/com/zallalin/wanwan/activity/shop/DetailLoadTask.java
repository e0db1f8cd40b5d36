/*
 * Fetches the combo configuration for the activity's mid in the background and shows its
 * popularity details in the activity's XListView. The page from DetailListListener is stored in
 * activity.page only on success. Page 1 clears the rows first, so a refresh replaces them while a
 * load-more appends. A failed or null response leaves the page and rows untouched and shows the
 * message in errorText and as a toast.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.shop.BarPopuDetail;
import com.zallalin.wanwan.bean.shop.ComboConfig;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

/**
 * Loads the bar's popularity details (those of its combo configuration) for one page and shows
 * them in the list.
 */
final class DetailLoadTask extends AsyncTask {

	final BarPopuDetailActivity activity;
	private final int page;

	DetailLoadTask(BarPopuDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The page number is not sent, so every call makes the same request, with an empty second
		// argument.
		return ShopApi.getComboConfig(activity.mid, "");
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ComboConfig config = (ComboConfig) obj;
		super.onPostExecute(config);
		if (isCancelled()) {
			return;
		}
		// Both are stopped on every outcome, so neither the refresh header nor the load-more
		// footer keeps spinning.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Code 1000 counts as success; any other code, or a null result, takes the error branch.
		if (config != null && config.getCode() == 1000) {
			List<BarPopuDetail> list = config.getDetails();
			activity.page = page;
			if (page == 1) {
				activity.details.clear();
			}
			if (list != null) {
				activity.details.addAll(list);
			}
			// The details come in one piece, so there is no further page to load
			activity.listView.setLoadMoreEnabled(false);
			activity.detailAdapter.setDetails(activity.details);
			// The empty image shows only when no rows remain after the merge.
			activity.errorImage.setVisibility(activity.details.size() == 0 ? View.VISIBLE : View.GONE);
			activity.errorText.setVisibility(View.GONE);
			activity.stateImage.setVisibility(View.GONE);
		} else {
			activity.errorText.setVisibility(View.VISIBLE);
			activity.errorText.setText(config != null ? config.getMsg() : "网络出错啦~");
			BarPopuDetailActivity.showToast(activity, config != null ? config.getMsg() : "网络出错啦~");
		}
	}
}
