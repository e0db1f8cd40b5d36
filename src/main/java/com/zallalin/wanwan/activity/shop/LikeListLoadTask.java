/*
 * Loads one page of a member's liked users and merges it into the activity's users list, paging by
 * pageIndex. Page 1 replaces the list and reports progress and messages through the loading view.
 * Later pages append and report through the list footer and a tip. pageIndex moves forward only
 * after a non-empty page, so the next run asks for the following page.
 */
package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.api.ShopApi;
import com.zallalin.wanwan.bean.User;
import com.zallalin.wanwan.bean.shop.UserLikeResult;
import com.novoda.imageloader.core.loader.util.AsyncTask;

import java.util.List;

final class LikeListLoadTask extends AsyncTask {

	final ShopLikeListActivity activity;
	private int pageSize;

	LikeListLoadTask(ShopLikeListActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object... params) {
		// params must be a String array whose first element is the member id.
		String[] args = (String[]) params;
		// The page size of 30 is kept in a field so onPostExecute can tell a short last page.
		pageSize = 30;
		return ShopApi.getUserLikeList(args[0], new StringBuilder(
				String.valueOf(activity.pageIndex)).toString(),
				new StringBuilder(String.valueOf(pageSize)).toString());
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		if ((this.activity.loadingView != null)
				&& (activity.pageIndex == 1)) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingView.startLoading("");
		}
	}

	protected final void onPostExecute(Object data) {
		UserLikeResult result = (UserLikeResult) data;
		super.onPostExecute(result);
		if (!isCancelled()) {
			// The refresh indicator is always stopped; the load-more footer only when this was not
			// page 1.
			activity.listView.stopRefresh();
			if (activity.pageIndex != 1) {
				activity.listView.stopLoadMore();
			}
			if (result != null) {
				if (result.getCode() == 1000) {
					List<User> users = result.getUsers();
					if ((users != null) && (users.size() > 0)) {
						if ((activity.loadingView != null)
								&& (activity.pageIndex == 1)) {
							activity.loadingView.setVisibility(View.GONE);
							activity.loadingView.stopLoading();
						}
						activity.listView.setLoadMoreEnabled(true);
						if (activity.pageIndex == 1) {
							// Page 1 clears the list first so a refresh doesn't duplicate users.
							activity.users.clear();
						}
						activity.users.addAll(users);
						if (activity.userAdapter != null) {
							activity.userAdapter.setUsers(activity.users);
						}
						// A short page is the last one: for example, 12 users against pageSize 30
						// turns load more off.
						if (users.size() < pageSize) {
							activity.listView
									.setLoadMoreEnabled(false);
						}
						ShopLikeListActivity likeListActivity = activity;
						// A failed or empty load leaves pageIndex alone, so the same page is asked
						// for again.
						likeListActivity.pageIndex += 1;
					} else if (activity.pageIndex == 1) {
						activity.loadingView
								.showMessage("还没有任何关注哟");
						activity.loadingView.stopLoading();
					} else {
						activity.listView.setLoadMoreEnabled(false);
						activity.showTip("没有更多数据了");
					}
				} else if (activity.pageIndex == 1) {
					activity.loadingView.showMessage(result.getMsg());
					activity.loadingView.stopLoading();
				} else {
					activity.showTip(result.getMsg());
				}
			} else {
				activity.loadingView.showMessage("网络异常");
				activity.loadingView.stopLoading();
			}
		}
	}
}
