/*
 * Redisplays the address search results on the handler's thread, reading them from the activity's
 * addresses field rather than from the message.
 */
package com.zallalin.wanwan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PositionListHandler extends Handler {
	final AtPositionActivity1 activity;

	PositionListHandler(AtPositionActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// A null or empty result shows the search layout instead of the grid, yet the adapter
			// still receives the value, null included.
			if ((this.activity.addresses == null)
					|| (this.activity.addresses.size() == 0)) {
				this.activity.searchLayout.setVisibility(View.VISIBLE);
				this.activity.gridView.setVisibility(View.GONE);
			} else {
				this.activity.searchLayout.setVisibility(View.GONE);
				this.activity.gridView.setVisibility(View.VISIBLE);
			}
			this.activity.adapter
					.setItems(this.activity.addresses);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
