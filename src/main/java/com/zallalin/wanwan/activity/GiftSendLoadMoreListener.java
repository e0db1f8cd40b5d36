package com.zallalin.wanwan.activity;

/**
 * The friend list: a refresh loads from page 1, load-more the next page.
 */
final class GiftSendLoadMoreListener implements me.maxwin.view.d {

	final ZallalinGiftSendActivity activity;

	GiftSendLoadMoreListener(ZallalinGiftSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.loadFriends(1);
	}

	@Override
	public final void b() {
		activity.loadFriends(2);
	}
}
