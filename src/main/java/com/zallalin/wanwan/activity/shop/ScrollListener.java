package com.zallalin.wanwan.activity.shop;

import android.view.View;

import com.zallalin.wanwan.view.ObservableScrollListener;

/**
 * Shows the floating date strip once the page has scrolled past the inline one.
 */
final class ScrollListener implements ObservableScrollListener {

	final PackageChooseActivity activity;

	ScrollListener(PackageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChanged(int value) {
		int visibility = value >= PackageChooseActivity.scrollThreshold ? View.VISIBLE : View.GONE;
		if (activity.bottomLayout != null && activity.bottomLayout.getVisibility() != visibility) {
			activity.bottomLayout.setVisibility(visibility);
		}
	}
}
