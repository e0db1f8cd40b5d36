/*
 * Connects the search adapter's header-click callback to the main search screen, so each header
 * click runs its clearHistory.
 */
package com.zallalin.wanwan.activity.search;

import com.zallalin.wanwan.adapter.search.OnHeaderClickListener;

final class MainSearchCallback implements OnHeaderClickListener {
	final MainSearchActivity2 activity;

	MainSearchCallback(MainSearchActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onHeaderClick() {
		activity.clearHistory();
	}
}
