package com.zallalin.wanwan.activity.shop;

/**
 * Both paths start a new LikeListLoadTask for memberId.
 */
final class LikeListRefreshListener implements me.maxwin.view.d {

	final ShopLikeListActivity activity;

	LikeListRefreshListener(ShopLikeListActivity activity) {
		this.activity = activity;
	}

	public final void a() {
		// Resetting to 1 makes the task clear and replace users.
		activity.pageIndex = 1;
		activity.likeTask = new LikeListLoadTask(activity);
		activity.likeTask.execute(new String[]{activity.memberId});
	}

	/**
	 * Keeps pageIndex, which the task advances after each non-empty page.
	 */
	public final void b() {
		activity.likeTask = new LikeListLoadTask(activity);
		activity.likeTask.execute(new String[]{activity.memberId});
	}
}
