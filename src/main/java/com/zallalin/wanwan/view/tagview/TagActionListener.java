package com.zallalin.wanwan.view.tagview;

/**
 * Told which tag of a TagListView was clicked.
 */
public interface TagActionListener {
	void onTagClick(Tag tag);
}
