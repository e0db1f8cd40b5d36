package com.zallalin.wanwan.activity;

import android.os.AsyncTask;
import android.view.View;

import com.zallalin.wanwan.bean.TradeHistory;
import com.zallalin.wanwan.bean.WalletItem;
import com.zallalin.wanwan.util.UserUtil;

import java.util.List;

/**
 * Loads one page of the history: type 1 the gold (top-up) records (Constant.getCoinDetailsUrl),
 * any other type the diamond records (Constant.giftDiaListUrl). Page 1 replaces the list, later
 * pages append; the empty view shows when nothing is there.
 */
final class LoadTradeHistoryTask extends AsyncTask {

	final ZallalinTradeHistoryActivity activity;
	private final int page;

	LoadTradeHistoryTask(ZallalinTradeHistoryActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.isLoading = true;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (UserUtil.currentUser == null) {
			return null;
		}
		String userId = UserUtil.currentUser.getUserId();
		return activity.historyType == 1 ? UserUtil.fetchGoldHistory(userId, page)
				: UserUtil.fetchDiamondHistory(userId, page);
	}

	@Override
	protected final void onPostExecute(Object result) {
		TradeHistory history = (TradeHistory) result;
		super.onPostExecute(history);
		ZallalinTradeHistoryActivity.finishLoading(activity);
		if (isCancelled()) {
			return;
		}
		activity.listView.stopLoadMore();
		List<WalletItem> items = history == null ? null : history.getItems();
		if (items != null && items.size() > 0) {
			if (page == 1) {
				activity.walletItems.clear();
			}
			activity.walletItems.addAll(items);
			activity.adapter.setItems(activity.walletItems);
			activity.pageIndex = page + 1;
		}
		activity.emptyView.setVisibility(activity.walletItems.size() == 0 ? View.VISIBLE : View.GONE);
	}
}
