/*
 * Pull-to-refresh and load-more callbacks for the like list. Each starts a new LikeListLoadTask
 * with the member id. Refresh first resets pageIndex to 1, while load more uses the pageIndex left
 * by the last successful load.
 */
package com.zallalin.wanwan.activity.shop;
import me.maxwin.view.XListView;

final class LikeListRefreshListener implements XListView.IXListViewListener {

	final ShopLikeListActivity activity;

	LikeListRefreshListener(ShopLikeListActivity activity) {
		this.activity = activity;
	}

	public final void onRefresh() {
		activity.pageIndex = 1;
		activity.likeTask = new LikeListLoadTask(activity);
		activity.likeTask.execute(new String[]{activity.memberId});
	}

	public final void onLoadMore() {
		activity.likeTask = new LikeListLoadTask(activity);
		activity.likeTask.execute(new String[]{activity.memberId});
	}
}
