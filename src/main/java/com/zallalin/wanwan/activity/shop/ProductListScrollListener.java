package com.zallalin.wanwan.activity.shop;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls the other date strip along when the user drags the dateRecyclerView.
 */
final class ProductListScrollListener extends RecyclerView.OnScrollListener {

	final PackageChooseActivity activity;

	ProductListScrollListener(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		activity.scrollOffsetX += dx;
		// Only a drag is passed on, so the other strip's own scrolling does not echo back
		if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
			activity.tagRecyclerView.scrollBy(dx, 0);
		}
	}
}
