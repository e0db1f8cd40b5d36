/*
 * Handles a click on a selected tag. It removes the first selected entry with the same title from
 * both the view and the list, then syncs the tags and refreshes the count.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;

final class TagRemovedListener implements TagActionListener {
	final ZallalinEditUserLabelsActivity activity;

	TagRemovedListener(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void onTagClick(Tag tag) {
		String title = tag.getTitle();
		int i = -1;
		for (int i2 = 0; i2 < this.activity.selectedTags.size(); i2++) {
			if (title.equals(this.activity.selectedTags.get(i2).getTitle())) {
				i = i2;
				break;
			}
		}
		// The view and the list entry are removed at the same index, so the two must stay in the
		// same order.
		if (i >= 0) {
			this.activity.selectedTagList.removeViewAt(i);
			this.activity.selectedTags.remove(i);
			this.activity.syncTags();
			this.activity.updateCount();
		}
	}
}
