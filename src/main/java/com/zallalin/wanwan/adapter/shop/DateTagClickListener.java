/*
 * Tap handler for one date tag. It always reports the tapped position to DateTagCallback first.
 * Only when that position differs from the adapter's selectedPosition does it move the selection,
 * redraw the old and new items and pass the tag to OnDateTagSelectedListener.
 */
package com.zallalin.wanwan.adapter.shop;

import android.view.View;

import com.zallalin.wanwan.bean.shop.DateTag;

final class DateTagClickListener implements View.OnClickListener {

	DateTagClickListener(DateTagAdapter adapter, int position,
			DateTagHolder holder, DateTag tag) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.tag = tag;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.tagChangeListener != null) {
			DateTagCallback callback = adapter.tagChangeListener;
			int changedPosition = position;
			callback.onDateTagChanged(changedPosition);
		}

		// Example: with 2 selected, tapping 5 redraws items 2 and 5; tapping 5 again only fires
		// the callback.
		if (adapter.selectedPosition != position) {
			int oldPosition = adapter.selectedPosition;
			adapter.selectedPosition = position;
			adapter.notifyItemChanged(oldPosition);
			adapter.notifyItemChanged(adapter.selectedPosition);
			if (adapter.tagClickListener != null) {
				OnDateTagSelectedListener listener = adapter.tagClickListener;
				View view = holder.rootView;
				int selected = position;
				listener.onDateTagSelected(tag);
			}
		}
	}

	final DateTagAdapter adapter;

	private final int position;

	private final DateTagHolder holder;

	private final DateTag tag;

}
