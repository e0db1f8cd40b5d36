package com.zallalin.wanwan.activity.fragment.gift;
import me.maxwin.view.XListView;

/**
 * Pull down reloads the first page of gifts; pull up loads the next one.
 */
final class SendGiftListener implements XListView.IXListViewListener {
	final SendGiftFragment fragment;

	SendGiftListener(SendGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		reload(1);
	}

	@Override
	public void onLoadMore() {
		reload(fragment.pageIndex + 1);
	}

	private void reload(int page) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new SendGiftLoadTask(fragment, page);
		fragment.loadTask.execute();
	}
}
