/*
 * Click handler for a recommended tag. A checked tag is added to the selection when fewer than
 * three are selected. An unchecked tag is removed from the selection by its text. Either change
 * reloads the recommended marks, and the count is refreshed.
 */
package com.zallalin.wanwan.activity.circle;

import com.zallalin.wanwan.view.tagview.Tag;
import com.zallalin.wanwan.view.tagview.TagActionListener;

final class TagToggleListener implements TagActionListener {

	TagToggleListener(CircleTagEditActivity2 tagEditActivity) {
		activity = tagEditActivity;
	}

	@Override
	public final void onTagClick(Tag tag) {
		// The tag's checked state decides whether this click adds or removes it.
		boolean state = tag.isChecked();
		String tagName = tag.getText();
		if (!state) {
			int index = -1;

			for (int i = 0; i < activity.selectedTags.size(); i++) {
				if (tagName.equals(activity.selectedTags.get(i).getText())) {
					index = i;
					break;
				}
			}

			if (index >= 0) {

				activity.selectedTagList.removeViewAt(index);
				activity.selectedTags.remove(index);

				activity.loadRecommendedTags();
			} else {
				// An unchecked tag that was not selected changes nothing, and the count is not
				// refreshed.
				return;
			}
		} else {
			// at most three tags can be selected
			if (activity.selectedTags.size() < 3) {
				activity.selectedTags.add(tag);
				// The list and the views are added together so their indexes stay in step for
				// removal.
				activity.selectedTagList.addTag(tag);
				activity.loadRecommendedTags();
			}
		}

		activity.refreshTagCount();
	}

	private final CircleTagEditActivity2 activity;
}
