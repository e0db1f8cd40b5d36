package com.zallalin.wanwan.view.tagview;

import android.view.View;

/**
 * Hands a click on a TagView to the list's TagActionListener with the tag it shows.
 */
final class TagClickForwarder implements View.OnClickListener {
	final TagListView listView;

	TagClickForwarder(TagListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		if (listView.listener != null && v.getTag() instanceof Tag) {
			listView.listener.onTagClick((Tag) v.getTag());
		}
	}
}
