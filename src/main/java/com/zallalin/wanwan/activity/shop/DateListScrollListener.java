package com.zallalin.wanwan.activity.shop;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls the other date strip along when the user drags the tagRecyclerView.
 */
final class DateListScrollListener extends RecyclerView.OnScrollListener {

	final PackageChooseActivity activity;

	DateListScrollListener(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		activity.scrollOffsetY += dx;
		// Only a drag is passed on, so the other strip's own scrolling does not echo back
		if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
			activity.dateRecyclerView.scrollBy(dx, 0);
		}
	}
}
