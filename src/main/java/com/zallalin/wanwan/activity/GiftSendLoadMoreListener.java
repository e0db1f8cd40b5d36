package com.zallalin.wanwan.activity;
import me.maxwin.view.XListView;

/**
 * The friend list: a refresh loads from page 1, load-more the next page.
 */
final class GiftSendLoadMoreListener implements XListView.IXListViewListener {

	final ZallalinGiftSendActivity activity;

	GiftSendLoadMoreListener(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadFriends(1);
	}

	@Override
	public final void onLoadMore() {
		activity.loadFriends(2);
	}
}
