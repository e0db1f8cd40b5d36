/*
 * Runs later on the UI thread and scrolls the live list so the row at position + 1 lands at the
 * top edge; index 3 scrolls to row 4.
 */
package com.zallalin.wanwan.activity.video;

final class ScrollToPositionTask implements Runnable {
	final WanWanLiveActivity activity;
	private final int position;

	ScrollToPositionTask(WanWanLiveActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.refreshableListView.smoothScrollToPositionFromTop(position + 1, 0);
	}

}
