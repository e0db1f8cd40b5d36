/*
 * When clicked, selects a tab in HomeHorizontalTabAdapter and informs the adapter's
 * OnTabSelectListener if one is set.
 */
package com.zallalin.wanwan.adapter.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.zallalin.wanwan.bean.HomeItem;

final class HomeTabClickListener implements OnClickListener {
	private final int position;
	private final HomeTabHolder holder;
	private final HomeItem item;

	final HomeHorizontalTabAdapter adapter;

	HomeTabClickListener(HomeHorizontalTabAdapter adapter,
			int position, HomeTabHolder holder, HomeItem item) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The listener is called only when selectPosition returns true, so a rejected selection
		// produces no callback.
		if (adapter.selectPosition(position)) {
			if (adapter.listener != null) {
				adapter.listener.onTabSelected(position);
			}
		}
	}
}
