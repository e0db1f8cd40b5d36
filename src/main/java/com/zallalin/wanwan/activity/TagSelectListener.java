/*
 * Reacts to a suggested tag being toggled. A selected tag is appended to the selection while fewer
 * than three are chosen, and an unselected one is removed by title.
 */
package com.zallalin.wanwan.activity;

import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;

final class TagSelectListener implements TagActionListener {
	final ZallalinEditUserLabelsActivity activity;

	TagSelectListener(final ZallalinEditUserLabelsActivity zallalinEditUserLabelsActivity) {
		this.activity = zallalinEditUserLabelsActivity;
	}

	public final void onTagClick(Tag tag) {
		boolean selected = tag.isSelected();
		String title = tag.getTitle();
		if (selected) {
			// at most three tags can be chosen
			if (this.activity.selectedTags.size() < 3) {
				this.activity.selectedTags.add(tag);
				this.activity.selectedTagList.addTag(tag);
				this.activity.syncTags();
			}
		} else {
			int i;
			int matchIndex = -1;
			for (i = 0; i < this.activity.selectedTags.size(); i++) {
				if (title.equals(this.activity.selectedTags.get(i).getTitle())) {
					matchIndex = i;
					break;
				}
			}
			if (matchIndex < 0) {
				return;
			}
			// View and list entries share indices, so both are removed at matchIndex. When there
			// is no match the method returns early and skips the count update; a full selection
			// still refreshes the count.
			this.activity.selectedTagList.removeViewAt(matchIndex);
			this.activity.selectedTags.remove(matchIndex);
			this.activity.syncTags();
		}
		this.activity.updateCount();
	}
}
