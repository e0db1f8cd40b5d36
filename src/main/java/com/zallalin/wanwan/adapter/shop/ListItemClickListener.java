/*
 * Click handler for one row of a LinearLayoutForListView. It forwards the row's position to the
 * owner's clickListener when one is set and does nothing otherwise.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;

final class ListItemClickListener implements View.OnClickListener {
	ListItemClickListener(LinearLayoutForListView owner, Object item,
			int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (owner.clickListener != null) {
			OnListItemClickListener l = owner.clickListener;
			Object obj = item;
			l.onItemClick(position);
		}
	}

	final LinearLayoutForListView owner;

	private final Object item;

	private final int position;

}
