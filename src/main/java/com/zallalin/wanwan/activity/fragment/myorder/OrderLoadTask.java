/*
 * Fetches one page of the current user's orders for the fragment's orderType in the background. On
 * the UI thread it stops both list animations, clears the shared orders list when page is 1 and
 * appends the result. It then hands the list to the adapter and records page as pageIndex, so a
 * load-more asks for the page after it.
 */
package com.zallalin.wanwan.activity.fragment.myorder;

import java.util.List;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.OrderApi;
import com.zallalin.wanwan.bean.UserOrder;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads one page of the user's orders of the fragment's tab; page 1 replaces the list, later
 * pages are appended.
 */
final class OrderLoadTask extends AsyncTask<Void, Void, List<UserOrder>> {
	final TotalOrderFragment fragment;
	final int page;

	OrderLoadTask(TotalOrderFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	/**
	 * cancel(true) may interrupt a running doInBackground, and a cancelled task skips the list
	 * update in onPostExecute.
	 */
	final void cancel() {
		cancel(true);
	}

	@Override
	protected List<UserOrder> doInBackground(Void... params) {
		// Needs UserUtil.currentUser to be set; pages count from 1.
		return OrderApi.fetchUserOrders(UserUtil.currentUser.getUserId(), fragment.orderType, page);
	}

	@Override
	protected void onPostExecute(List<UserOrder> result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (page == 1) {
			fragment.orders.clear();
		}
		// For example, page 1 with 10 orders and then page 2 with 10 leave 20 orders and a
		// pageIndex of 2.
		fragment.orders.addAll(result);
		fragment.adapter.setOrders(fragment.orders);
		fragment.pageIndex = page;
	}
}
