package com.zallalin.wanwan.activity.fragment.myorder;

import java.util.ArrayList;
import java.util.List;

import android.os.AsyncTask;

import com.zallalin.wanwan.bean.UserOrder;

/**
 * Loads one page of the fragment's orders; page 1 replaces the list, later pages are appended.
 * The project's Api and Constant have no service that lists a user's orders, so no request is
 * made and the page comes back empty.
 */
final class OrderLoadTask extends AsyncTask<Void, Void, List<UserOrder>> {
	final TotalOrderFragment fragment;
	final int page;

	OrderLoadTask(TotalOrderFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	final void cancel() {
		cancel(true);
	}

	@Override
	protected List<UserOrder> doInBackground(Void... params) {
		return new ArrayList<UserOrder>();
	}

	@Override
	protected void onPostExecute(List<UserOrder> result) {
		super.onPostExecute(result);
		if (isCancelled()) {
			return;
		}
		fragment.listView.v();
		fragment.listView.w();
		if (page == 1) {
			fragment.orders.clear();
		}
		fragment.orders.addAll(result);
		fragment.adapter.setOrders(fragment.orders);
		fragment.pageIndex = page;
	}
}
