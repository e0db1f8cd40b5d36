package com.zallalin.wanwan.activity.shop;

import com.zallalin.wanwan.adapter.shop.DateTagCallback;

/**
 * Keeps the tapped date in view in both date strips.
 */
final class DateTagChangeListener implements DateTagCallback {

	final PackageChooseActivity activity;

	DateTagChangeListener(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateTagChanged(int position) {
		activity.dateRecyclerView.smoothScrollToPosition(position);
		activity.tagRecyclerView.smoothScrollToPosition(position);
	}
}
