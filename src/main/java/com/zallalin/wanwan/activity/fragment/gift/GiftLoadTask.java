package com.zallalin.wanwan.activity.fragment.gift;

import android.os.AsyncTask;

import com.zallalin.wanwan.api.CastleApi;
import com.zallalin.wanwan.bean.gift.GiftOrder;
import com.zallalin.wanwan.util.UserUtil;

/**
 * Loads the user's gift order (CastleApi.fetchGiftOrder, the Api's only gift-box call, which
 * answers one order) for the fragment's page; page 1 replaces the list.
 */
final class GiftLoadTask extends AsyncTask<Void, Void, GiftOrder> {
	final MyGiftFragment fragment;
	final int page;

	GiftLoadTask(MyGiftFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	protected GiftOrder doInBackground(Void... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		return CastleApi.fetchGiftOrder(UserUtil.currentUser.getId());
	}

	@Override
	protected void onPostExecute(GiftOrder order) {
		super.onPostExecute(order);
		if (isCancelled()) {
			return;
		}
		fragment.listView.v();
		fragment.listView.w();
		if (page == 1) {
			fragment.orders.clear();
		}
		if (order != null && order.getCode() == 1000 && !fragment.orders.contains(order)) {
			fragment.orders.add(order);
		}
		fragment.adapter.setOrders(fragment.orders);
		fragment.pageIndex = page;
	}
}
