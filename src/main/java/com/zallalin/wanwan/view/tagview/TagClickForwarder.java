package com.zallalin.wanwan.view.tagview;

import android.view.View;

/**
 * Turns the checked state of the clicked TagView's tag, then hands the tag to the list's
 * TagActionListener.
 */
final class TagClickForwarder implements View.OnClickListener {
	final TagListView listView;

	TagClickForwarder(TagListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		if (listView.listener != null && v.getTag() instanceof Tag) {
			Tag tag = (Tag) v.getTag();
			tag.setChecked(!tag.isChecked());
			listView.listener.onTagClick(tag);
		}
	}
}
