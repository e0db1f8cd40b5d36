package com.zallalin.wanwan.activity.fragment.gift;

/**
 * Pull down reloads the first page of gifts; pull up loads the next one.
 */
final class SendGiftListener implements me.maxwin.view.d {
	final SendGiftFragment fragment;

	SendGiftListener(SendGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		reload(1);
	}

	@Override
	public void b() {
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
